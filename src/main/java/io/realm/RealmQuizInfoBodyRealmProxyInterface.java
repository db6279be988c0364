package io.realm;

import com.talronor.cupclub.challenges.data.result.RealmQuizAnswerBody;
import com.talronor.cupclub.data.realm.objects.RealmString;

/**
 * Quiz info proxy; answers is a linked object, question ids a list of linked strings.
 */
public interface RealmQuizInfoBodyRealmProxyInterface {
    RealmQuizAnswerBody realmGet$answers();
    void realmSet$answers(RealmQuizAnswerBody answers);
    RealmList<RealmString> realmGet$questionIds();
    void realmSet$questionIds(RealmList<RealmString> questionIds);
}
