/*
 * Gson deserializer that picks the concrete Challenge subclass from the object's "type" value:
 * "findDetails", "memo" and "puzzles" map to DetailsChallenge, MemoChallenge and PuzzleChallenge.
 * Any other value, or no "type" key, yields a plain Challenge, whose fields do not include the
 * subtype's data payload. The deserializer takes effect only when it is registered for Challenge
 * on the Gson instance in use.
 */
package com.talronor.proxyapi.deserializers;

import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ChallengeDeserializer implements JsonDeserializer<Challenge> {

    private static final String TAG = ChallengeDeserializer.class.getSimpleName();
    private static final String DETAILS_TYPE = "findDetails";
    private static final String MEMO_TYPE = "memo";
    private static final String PUZZLE_TYPE = "puzzles";

    @Override
    public Challenge deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson without this deserializer registered does the actual binding, so decoding
        // Challenge.class below does not call back into deserialize and recurse.
        Gson gson = new Gson();
        // Throws IllegalStateException if the element is not a JSON object, such as an array.
        final JsonObject challengeJsonObj = json.getAsJsonObject();

        if (challengeJsonObj.has("type")) {
            // Matching is exact and case-sensitive, so "Memo" falls through to the plain
            // Challenge.
            switch (challengeJsonObj.get("type").getAsString()) {
                case DETAILS_TYPE:
                    return gson.fromJson(json, DetailsChallenge.class);

                case MEMO_TYPE:
                    return gson.fromJson(json, MemoChallenge.class);

                case PUZZLE_TYPE:
                    return gson.fromJson(json, PuzzleChallenge.class);
            }
        }

        return gson.fromJson(json, Challenge.class);
    }

}
