/*
 * Routes schema, table, object-creation, copy, insert and JSON-import requests for model classes
 * to the matching per-class proxy by comparing a Class against a fixed list. Most methods walk an
 * if/else-if chain over the same 38 model classes in one fixed order. Each chain ends in an else
 * that throws the exception from getMissingProxyClassException, so an unlisted class fails instead
 * of yielding null. The only shared state is MODEL_CLASSES, built once in the static initializer
 * and exposed read-only. Methods handed an object rather than a Class recover the model class from
 * the instance, and the collection inserts dispatch on their first element.
 */
package io.realm;

import android.util.JsonReader;

import com.talronor.cupclub.about.data.RealmAbout;
import com.talronor.cupclub.challenges.data.details.RealmDetailsChallenge;
import com.talronor.cupclub.challenges.data.details.RealmDetailsChallengePoint;
import com.talronor.cupclub.challenges.data.details.RealmDetailsData;
import com.talronor.cupclub.challenges.data.memo.RealmCard;
import com.talronor.cupclub.challenges.data.memo.RealmMemoChallenge;
import com.talronor.cupclub.challenges.data.memo.RealmMemoData;
import com.talronor.cupclub.challenges.data.memo.RealmSetImage;
import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleChallenge;
import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleData;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizAnswer;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizQuestion;
import com.talronor.cupclub.challenges.data.result.RealmChallengeOpponentBody;
import com.talronor.cupclub.challenges.data.result.RealmChallengeResult;
import com.talronor.cupclub.challenges.data.result.RealmQuizAnswerBody;
import com.talronor.cupclub.challenges.data.result.RealmQuizInfoBody;
import com.talronor.cupclub.data.realm.objects.RealmAvatar;
import com.talronor.cupclub.data.realm.objects.RealmBadge;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.cupclub.data.realm.objects.RealmDashboardItem;
import com.talronor.cupclub.data.realm.objects.RealmDuels;
import com.talronor.cupclub.data.realm.objects.RealmFaq;
import com.talronor.cupclub.data.realm.objects.RealmFriend;
import com.talronor.cupclub.data.realm.objects.RealmFriendsList;
import com.talronor.cupclub.data.realm.objects.RealmGameCategory;
import com.talronor.cupclub.data.realm.objects.RealmLastBadgeInformation;
import com.talronor.cupclub.data.realm.objects.RealmLeaderboardItem;
import com.talronor.cupclub.data.realm.objects.RealmPosition;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmReward;
import com.talronor.cupclub.data.realm.objects.RealmRewardObject;
import com.talronor.cupclub.data.realm.objects.RealmRewardsList;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.cupclub.data.realm.objects.RealmString;
import com.talronor.cupclub.data.realm.objects.RealmSuccess;
import com.talronor.cupclub.data.realm.objects.RealmSuccessObject;
import com.talronor.cupclub.data.realm.objects.RealmSuccessStoryList;
import com.talronor.cupclub.terms.data.RealmTermsAndConditions;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed membership list of the 38 model classes this mediator dispatches on; getModelClasses
     * returns this same instance. It is a HashSet behind an unmodifiable view, so its iteration
     * order is not the insertion order and must not be relied on. The dispatch chains below keep
     * their own explicit order. A class added here also needs a branch in each chain, or that one
     * operation throws the exception from getMissingProxyClassException for it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled through a local mutable set so that the static final field is only ever assigned
        // the read-only view. The local variable is the only other reference to the mutable set,
        // and it does not outlive the static block, so nothing can change the contents afterwards.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // The adds follow the same order as the else-if branches in every method below. That lets
        // a reader compare a class here with its branch in each chain side by side; the HashSet
        // itself discards this order and would also silently ignore a class listed twice.
        modelClasses.add(RealmQuizAnswer.class);
        modelClasses.add(RealmSuccessObject.class);
        modelClasses.add(RealmProfile.class);
        modelClasses.add(RealmQuizQuestion.class);
        modelClasses.add(RealmSuccess.class);
        modelClasses.add(RealmMemoData.class);
        modelClasses.add(RealmFriendsList.class);
        modelClasses.add(RealmQuizAnswerBody.class);
        modelClasses.add(RealmRewardsList.class);
        modelClasses.add(RealmDetailsChallengePoint.class);
        modelClasses.add(RealmPuzzleData.class);
        modelClasses.add(RealmChallengeOpponentBody.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(RealmTermsAndConditions.class);
        modelClasses.add(RealmLeaderboardItem.class);
        modelClasses.add(RealmPuzzleChallenge.class);
        modelClasses.add(RealmDashboardItem.class);
        modelClasses.add(RealmDuels.class);
        modelClasses.add(RealmCard.class);
        modelClasses.add(RealmFaq.class);
        modelClasses.add(RealmFriend.class);
        modelClasses.add(RealmPosition.class);
        modelClasses.add(RealmAbout.class);
        modelClasses.add(RealmDetailsChallenge.class);
        modelClasses.add(RealmGameCategory.class);
        modelClasses.add(RealmRewardObject.class);
        modelClasses.add(RealmCategory.class);
        modelClasses.add(RealmQuizInfoBody.class);
        modelClasses.add(RealmAvatar.class);
        modelClasses.add(RealmDetailsData.class);
        modelClasses.add(RealmMemoChallenge.class);
        modelClasses.add(RealmChallengeResult.class);
        modelClasses.add(RealmStatistics.class);
        modelClasses.add(RealmLastBadgeInformation.class);
        modelClasses.add(RealmReward.class);
        modelClasses.add(RealmSetImage.class);
        modelClasses.add(RealmBadge.class);
        modelClasses.add(RealmSuccessStoryList.class);
        // Collections.unmodifiableSet wraps the set rather than copying it. Because the wrapped
        // set is never touched again after this line, the view stays fixed. Mutating calls on it,
        // such as add or remove from a caller of getModelClasses, throw
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Creates the backing table for one model class by delegating to that proxy's static initTable
     * with the given SharedRealm. The requested class must equal a listed class exactly:
     * Class.equals is identity, so a subclass of, say, RealmProfile does not match the
     * RealmProfile branch and falls through to the final throw. Nothing is cached here, so calling
     * this twice for the same class calls initTable twice and returns whatever Table the proxy
     * produces each time.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        // Runs the inherited checkClass guard before any comparison. The dispatch that follows
        // assumes clazz has passed it, and the same guard opens every method here that is keyed by
        // a Class argument.
        checkClass(clazz);

        // Branches are tested one after another with equals, so the cost of a lookup depends on
        // position. RealmQuizAnswer matches on the first comparison. RealmFriend needs 21
        // comparisons and RealmSuccessStoryList, the last, needs 38. No map or switch is used, so
        // adding a class at the end makes its lookups the slowest.
        if (clazz.equals(RealmQuizAnswer.class)) {
            // No transaction is begun or checked here. The SharedRealm reaches initTable
            // unchanged, and the Table it returns goes straight back to the caller without being
            // stored or checked.
            return RealmQuizAnswerRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return RealmSuccessObjectRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmProfile.class)) {
            return RealmProfileRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return RealmQuizQuestionRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmSuccess.class)) {
            return RealmSuccessRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmMemoData.class)) {
            return RealmMemoDataRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmFriendsList.class)) {
            return RealmFriendsListRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return RealmQuizAnswerBodyRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmRewardsList.class)) {
            return RealmRewardsListRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return RealmDetailsChallengePointRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return RealmPuzzleDataRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return RealmChallengeOpponentBodyRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return RealmTermsAndConditionsRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return RealmLeaderboardItemRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return RealmPuzzleChallengeRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return RealmDashboardItemRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmDuels.class)) {
            return RealmDuelsRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmCard.class)) {
            return RealmCardRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmFaq.class)) {
            return RealmFaqRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmFriend.class)) {
            return RealmFriendRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmPosition.class)) {
            return RealmPositionRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmAbout.class)) {
            return RealmAboutRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return RealmDetailsChallengeRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmGameCategory.class)) {
            return RealmGameCategoryRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmRewardObject.class)) {
            return RealmRewardObjectRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmCategory.class)) {
            return RealmCategoryRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return RealmQuizInfoBodyRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmAvatar.class)) {
            return RealmAvatarRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmDetailsData.class)) {
            return RealmDetailsDataRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return RealmMemoChallengeRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return RealmChallengeResultRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmStatistics.class)) {
            return RealmStatisticsRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return RealmLastBadgeInformationRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmReward.class)) {
            return RealmRewardRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmSetImage.class)) {
            return RealmSetImageRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmBadge.class)) {
            return RealmBadgeRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            // RealmSuccessStoryList is last in the chain, so its table is created only after 37
            // failed equals checks. A class that is not listed makes all 38 checks fail before the
            // final else is reached.
            return RealmSuccessStoryListRealmProxy.initTable(sharedRealm);
        } else {
            // Reached when clazz passed checkClass yet equals none of the listed classes, for
            // example a model class that has no branch in this chain or a subclass of a listed
            // class. The exception object comes from the inherited getMissingProxyClassException
            // and is thrown here, so the caller never receives a null Table.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the schema description of one model class by delegating to that proxy's static
     * createRealmObjectSchema with the given RealmSchema. Dispatch is by exact class equality,
     * with the same branch order and final throw as createTable. A class therefore needs a branch
     * in both methods to pass both steps, and leaving out either branch makes only that step fail.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // Guard first, as in every Class-keyed method here. copyOrUpdate, the insert methods,
        // insertOrUpdate and createDetachedCopy derive the class from an object instead and do not
        // call checkClass.
        checkClass(clazz);

        if (clazz.equals(RealmQuizAnswer.class)) {
            // The RealmObjectSchema from the proxy is handed straight back, neither stored nor
            // checked in this mediator. Whatever the proxy returns, including null, is what the
            // caller receives.
            return RealmQuizAnswerRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return RealmSuccessObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmProfile.class)) {
            return RealmProfileRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return RealmQuizQuestionRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmSuccess.class)) {
            return RealmSuccessRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmMemoData.class)) {
            return RealmMemoDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmFriendsList.class)) {
            return RealmFriendsListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return RealmQuizAnswerBodyRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmRewardsList.class)) {
            return RealmRewardsListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return RealmDetailsChallengePointRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return RealmPuzzleDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return RealmChallengeOpponentBodyRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return RealmTermsAndConditionsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return RealmLeaderboardItemRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return RealmPuzzleChallengeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return RealmDashboardItemRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmDuels.class)) {
            return RealmDuelsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmCard.class)) {
            return RealmCardRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmFaq.class)) {
            return RealmFaqRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmFriend.class)) {
            return RealmFriendRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmPosition.class)) {
            return RealmPositionRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmAbout.class)) {
            return RealmAboutRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return RealmDetailsChallengeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmGameCategory.class)) {
            return RealmGameCategoryRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmRewardObject.class)) {
            return RealmRewardObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmCategory.class)) {
            return RealmCategoryRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return RealmQuizInfoBodyRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmAvatar.class)) {
            return RealmAvatarRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmDetailsData.class)) {
            return RealmDetailsDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return RealmMemoChallengeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return RealmChallengeResultRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmStatistics.class)) {
            return RealmStatisticsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return RealmLastBadgeInformationRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmReward.class)) {
            return RealmRewardRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmSetImage.class)) {
            return RealmSetImageRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmBadge.class)) {
            return RealmBadgeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return RealmSuccessStoryListRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // Same failure path as the other chains. The exception is created by the inherited
            // helper and thrown here, never returned, so callers need no null check on the schema.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks an existing table for one model class against what its proxy expects and returns the
     * ColumnInfo the proxy builds. The allowExtraColumns flag is forwarded untouched, so the proxy
     * alone decides whether columns beyond the model's fields are tolerated. Nothing here catches
     * exceptions, so any error the proxy raises on a mismatch reaches the caller unchanged.
     * ColumnInfo is also the type newInstance takes as its columnInfo argument.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        // The first comparison is for RealmQuizAnswer, and the order continues exactly as in
        // createTable. Keeping that order identical across methods makes it easier to notice a
        // class whose branch is absent from one method only.
        if (clazz.equals(RealmQuizAnswer.class)) {
            return RealmQuizAnswerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return RealmSuccessObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmProfile.class)) {
            return RealmProfileRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return RealmQuizQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmSuccess.class)) {
            return RealmSuccessRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmMemoData.class)) {
            return RealmMemoDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmFriendsList.class)) {
            return RealmFriendsListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return RealmQuizAnswerBodyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmRewardsList.class)) {
            return RealmRewardsListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return RealmDetailsChallengePointRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return RealmPuzzleDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return RealmChallengeOpponentBodyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return RealmTermsAndConditionsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return RealmLeaderboardItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return RealmPuzzleChallengeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return RealmDashboardItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmDuels.class)) {
            return RealmDuelsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmCard.class)) {
            // Example: validating RealmCard passes the caller's allowExtraColumns value straight
            // to RealmCardRealmProxy.validateTable. RealmCard is the nineteenth comparison in this
            // chain, so 18 equals checks fail before this branch runs.
            return RealmCardRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmFaq.class)) {
            return RealmFaqRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmFriend.class)) {
            return RealmFriendRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmPosition.class)) {
            return RealmPositionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmAbout.class)) {
            return RealmAboutRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return RealmDetailsChallengeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmGameCategory.class)) {
            return RealmGameCategoryRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmRewardObject.class)) {
            return RealmRewardObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmCategory.class)) {
            return RealmCategoryRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return RealmQuizInfoBodyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmAvatar.class)) {
            return RealmAvatarRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmDetailsData.class)) {
            return RealmDetailsDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return RealmMemoChallengeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return RealmChallengeResultRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmStatistics.class)) {
            return RealmStatisticsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return RealmLastBadgeInformationRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmReward.class)) {
            return RealmRewardRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmSetImage.class)) {
            return RealmSetImageRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmBadge.class)) {
            return RealmBadgeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return RealmSuccessStoryListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // A class without a branch here cannot be validated even if it has one in createTable,
            // and the caller gets the thrown exception instead of a ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of field names that the given model's proxy reports. The list comes
     * straight from the proxy's static getFieldNames with no copy or wrapper added here, so
     * whether callers may modify it depends on what the proxy returns. Unknown classes end in the
     * final throw rather than an empty list, so an empty result can only come from a proxy that
     * reports no fields.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(RealmQuizAnswer.class)) {
            return RealmQuizAnswerRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return RealmSuccessObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmProfile.class)) {
            return RealmProfileRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return RealmQuizQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmSuccess.class)) {
            return RealmSuccessRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmMemoData.class)) {
            return RealmMemoDataRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmFriendsList.class)) {
            return RealmFriendsListRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return RealmQuizAnswerBodyRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmRewardsList.class)) {
            return RealmRewardsListRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return RealmDetailsChallengePointRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return RealmPuzzleDataRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return RealmChallengeOpponentBodyRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmString.class)) {
            // Example: asking for RealmString.class matches on the thirteenth comparison and
            // returns RealmStringRealmProxy.getFieldNames() unchanged. Twelve equals checks fail
            // before this branch runs.
            return RealmStringRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return RealmTermsAndConditionsRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return RealmLeaderboardItemRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return RealmPuzzleChallengeRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return RealmDashboardItemRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmDuels.class)) {
            return RealmDuelsRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmCard.class)) {
            return RealmCardRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmFaq.class)) {
            return RealmFaqRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmFriend.class)) {
            return RealmFriendRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmPosition.class)) {
            return RealmPositionRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmAbout.class)) {
            return RealmAboutRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return RealmDetailsChallengeRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmGameCategory.class)) {
            return RealmGameCategoryRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmRewardObject.class)) {
            return RealmRewardObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmCategory.class)) {
            return RealmCategoryRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return RealmQuizInfoBodyRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmAvatar.class)) {
            return RealmAvatarRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmDetailsData.class)) {
            return RealmDetailsDataRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return RealmMemoChallengeRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return RealmChallengeResultRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmStatistics.class)) {
            return RealmStatisticsRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return RealmLastBadgeInformationRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmReward.class)) {
            return RealmRewardRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmSetImage.class)) {
            return RealmSetImageRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmBadge.class)) {
            return RealmBadgeRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return RealmSuccessStoryListRealmProxy.getFieldNames();
        } else {
            // No fallback such as reflection over the model's Java fields is attempted; an
            // unmatched class always throws here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the name of its table, fetched on each call from the proxy's static
     * getTableName. No name table is kept in this mediator, so there is nothing here to update
     * when a proxy's name changes. An unlisted class, or a subclass of a listed class, throws
     * instead of yielding a null or default name.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // There is no fallback here that derives a table name from the class name; every name
        // comes from a proxy branch or the call ends in the final throw.
        if (clazz.equals(RealmQuizAnswer.class)) {
            return RealmQuizAnswerRealmProxy.getTableName();
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return RealmSuccessObjectRealmProxy.getTableName();
        } else if (clazz.equals(RealmProfile.class)) {
            return RealmProfileRealmProxy.getTableName();
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return RealmQuizQuestionRealmProxy.getTableName();
        } else if (clazz.equals(RealmSuccess.class)) {
            return RealmSuccessRealmProxy.getTableName();
        } else if (clazz.equals(RealmMemoData.class)) {
            return RealmMemoDataRealmProxy.getTableName();
        } else if (clazz.equals(RealmFriendsList.class)) {
            return RealmFriendsListRealmProxy.getTableName();
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return RealmQuizAnswerBodyRealmProxy.getTableName();
        } else if (clazz.equals(RealmRewardsList.class)) {
            return RealmRewardsListRealmProxy.getTableName();
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return RealmDetailsChallengePointRealmProxy.getTableName();
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return RealmPuzzleDataRealmProxy.getTableName();
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return RealmChallengeOpponentBodyRealmProxy.getTableName();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return RealmTermsAndConditionsRealmProxy.getTableName();
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return RealmLeaderboardItemRealmProxy.getTableName();
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return RealmPuzzleChallengeRealmProxy.getTableName();
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return RealmDashboardItemRealmProxy.getTableName();
        } else if (clazz.equals(RealmDuels.class)) {
            return RealmDuelsRealmProxy.getTableName();
        } else if (clazz.equals(RealmCard.class)) {
            return RealmCardRealmProxy.getTableName();
        } else if (clazz.equals(RealmFaq.class)) {
            return RealmFaqRealmProxy.getTableName();
        } else if (clazz.equals(RealmFriend.class)) {
            return RealmFriendRealmProxy.getTableName();
        } else if (clazz.equals(RealmPosition.class)) {
            return RealmPositionRealmProxy.getTableName();
        } else if (clazz.equals(RealmAbout.class)) {
            return RealmAboutRealmProxy.getTableName();
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return RealmDetailsChallengeRealmProxy.getTableName();
        } else if (clazz.equals(RealmGameCategory.class)) {
            return RealmGameCategoryRealmProxy.getTableName();
        } else if (clazz.equals(RealmRewardObject.class)) {
            return RealmRewardObjectRealmProxy.getTableName();
        } else if (clazz.equals(RealmCategory.class)) {
            return RealmCategoryRealmProxy.getTableName();
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return RealmQuizInfoBodyRealmProxy.getTableName();
        } else if (clazz.equals(RealmAvatar.class)) {
            return RealmAvatarRealmProxy.getTableName();
        } else if (clazz.equals(RealmDetailsData.class)) {
            return RealmDetailsDataRealmProxy.getTableName();
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return RealmMemoChallengeRealmProxy.getTableName();
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return RealmChallengeResultRealmProxy.getTableName();
        } else if (clazz.equals(RealmStatistics.class)) {
            return RealmStatisticsRealmProxy.getTableName();
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return RealmLastBadgeInformationRealmProxy.getTableName();
        } else if (clazz.equals(RealmReward.class)) {
            return RealmRewardRealmProxy.getTableName();
        } else if (clazz.equals(RealmSetImage.class)) {
            return RealmSetImageRealmProxy.getTableName();
        } else if (clazz.equals(RealmBadge.class)) {
            return RealmBadgeRealmProxy.getTableName();
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return RealmSuccessStoryListRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object bound to a row. It first stores the realm, row, column info,
     * default-value flag and excluded fields in the object context taken from BaseRealm, then runs
     * the proxy's no-argument constructor, and finally clears the context. Nothing else in this
     * method hands those five values to the new object. The result is returned through clazz.cast,
     * which checks at run time that the proxy is an instance of the requested model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once before the try so that the finally block clears the very context object
        // that was set, whichever branch returns or throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The (BaseRealm) cast of baseRealm is checked at run time. A non-BaseRealm argument
            // throws ClassCastException here, before set runs, and the finally block still calls
            // clear on the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs only after the context has been filled. A rejected class therefore
            // still leaves through the finally block, which wipes the values this call stored.
            checkClass(clazz);

            if (clazz.equals(RealmQuizAnswer.class)) {
                // The proxy constructor runs while the context holds this call's values.
                // clazz.cast then returns the proxy typed as E without an unchecked cast, and the
                // return inside try still triggers the finally block before the caller sees the
                // object.
                return clazz.cast(new RealmQuizAnswerRealmProxy());
            } else if (clazz.equals(RealmSuccessObject.class)) {
                return clazz.cast(new RealmSuccessObjectRealmProxy());
            } else if (clazz.equals(RealmProfile.class)) {
                return clazz.cast(new RealmProfileRealmProxy());
            } else if (clazz.equals(RealmQuizQuestion.class)) {
                return clazz.cast(new RealmQuizQuestionRealmProxy());
            } else if (clazz.equals(RealmSuccess.class)) {
                return clazz.cast(new RealmSuccessRealmProxy());
            } else if (clazz.equals(RealmMemoData.class)) {
                return clazz.cast(new RealmMemoDataRealmProxy());
            } else if (clazz.equals(RealmFriendsList.class)) {
                return clazz.cast(new RealmFriendsListRealmProxy());
            } else if (clazz.equals(RealmQuizAnswerBody.class)) {
                return clazz.cast(new RealmQuizAnswerBodyRealmProxy());
            } else if (clazz.equals(RealmRewardsList.class)) {
                return clazz.cast(new RealmRewardsListRealmProxy());
            } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
                return clazz.cast(new RealmDetailsChallengePointRealmProxy());
            } else if (clazz.equals(RealmPuzzleData.class)) {
                return clazz.cast(new RealmPuzzleDataRealmProxy());
            } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
                return clazz.cast(new RealmChallengeOpponentBodyRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            } else if (clazz.equals(RealmTermsAndConditions.class)) {
                return clazz.cast(new RealmTermsAndConditionsRealmProxy());
            } else if (clazz.equals(RealmLeaderboardItem.class)) {
                return clazz.cast(new RealmLeaderboardItemRealmProxy());
            } else if (clazz.equals(RealmPuzzleChallenge.class)) {
                return clazz.cast(new RealmPuzzleChallengeRealmProxy());
            } else if (clazz.equals(RealmDashboardItem.class)) {
                return clazz.cast(new RealmDashboardItemRealmProxy());
            } else if (clazz.equals(RealmDuels.class)) {
                return clazz.cast(new RealmDuelsRealmProxy());
            } else if (clazz.equals(RealmCard.class)) {
                return clazz.cast(new RealmCardRealmProxy());
            } else if (clazz.equals(RealmFaq.class)) {
                return clazz.cast(new RealmFaqRealmProxy());
            } else if (clazz.equals(RealmFriend.class)) {
                return clazz.cast(new RealmFriendRealmProxy());
            } else if (clazz.equals(RealmPosition.class)) {
                return clazz.cast(new RealmPositionRealmProxy());
            } else if (clazz.equals(RealmAbout.class)) {
                return clazz.cast(new RealmAboutRealmProxy());
            } else if (clazz.equals(RealmDetailsChallenge.class)) {
                return clazz.cast(new RealmDetailsChallengeRealmProxy());
            } else if (clazz.equals(RealmGameCategory.class)) {
                return clazz.cast(new RealmGameCategoryRealmProxy());
            } else if (clazz.equals(RealmRewardObject.class)) {
                return clazz.cast(new RealmRewardObjectRealmProxy());
            } else if (clazz.equals(RealmCategory.class)) {
                return clazz.cast(new RealmCategoryRealmProxy());
            } else if (clazz.equals(RealmQuizInfoBody.class)) {
                return clazz.cast(new RealmQuizInfoBodyRealmProxy());
            } else if (clazz.equals(RealmAvatar.class)) {
                return clazz.cast(new RealmAvatarRealmProxy());
            } else if (clazz.equals(RealmDetailsData.class)) {
                return clazz.cast(new RealmDetailsDataRealmProxy());
            } else if (clazz.equals(RealmMemoChallenge.class)) {
                return clazz.cast(new RealmMemoChallengeRealmProxy());
            } else if (clazz.equals(RealmChallengeResult.class)) {
                return clazz.cast(new RealmChallengeResultRealmProxy());
            } else if (clazz.equals(RealmStatistics.class)) {
                return clazz.cast(new RealmStatisticsRealmProxy());
            } else if (clazz.equals(RealmLastBadgeInformation.class)) {
                return clazz.cast(new RealmLastBadgeInformationRealmProxy());
            } else if (clazz.equals(RealmReward.class)) {
                return clazz.cast(new RealmRewardRealmProxy());
            } else if (clazz.equals(RealmSetImage.class)) {
                return clazz.cast(new RealmSetImageRealmProxy());
            } else if (clazz.equals(RealmBadge.class)) {
                return clazz.cast(new RealmBadgeRealmProxy());
            } else if (clazz.equals(RealmSuccessStoryList.class)) {
                return clazz.cast(new RealmSuccessStoryListRealmProxy());
            } else {
                // Even this throw passes through the finally block, so the context is cleared
                // before the exception reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally limits the context's values to a single newInstance call.
            // Without it, the realm and row from this call would stay in the context for whatever
            // reads it next.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set built in the static block, the same instance on every call.
     * Callers that need to add or remove classes must copy it first, because the view rejects
     * changes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the given Realm by handing it to the proxy of its model class, with
     * the update flag and the caller's cache map forwarded unchanged. No Class argument is given,
     * so the model class is recovered from the object and checkClass is not called; an unknown
     * class still reaches the final throw. A null obj is not guarded: obj instanceof
     * RealmObjectProxy is false for null, so obj.getClass() throws NullPointerException before any
     * proxy is reached.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: if obj is an instance of RealmFriendRealmProxy that implements RealmObjectProxy
        // and whose direct superclass is RealmFriend, getSuperclass() yields RealmFriend and that
        // branch is taken. A plain unmanaged RealmFriend is not a proxy, so its own class is used
        // and the same branch handles it. A proxy whose direct superclass were an intermediate
        // class would match no branch.
        if (clazz.equals(RealmQuizAnswer.class)) {
            // The (RealmQuizAnswer) obj cast cannot fail here: clazz was derived from obj and has
            // just compared equal to RealmQuizAnswer, so obj is that class or a proxy subclass of
            // it. clazz.cast then checks the proxy's returned object before it goes back as E.
            return clazz.cast(RealmQuizAnswerRealmProxy.copyOrUpdate(realm, (RealmQuizAnswer) obj, update, cache));
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return clazz.cast(RealmSuccessObjectRealmProxy.copyOrUpdate(realm, (RealmSuccessObject) obj, update, cache));
        } else if (clazz.equals(RealmProfile.class)) {
            return clazz.cast(RealmProfileRealmProxy.copyOrUpdate(realm, (RealmProfile) obj, update, cache));
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return clazz.cast(RealmQuizQuestionRealmProxy.copyOrUpdate(realm, (RealmQuizQuestion) obj, update, cache));
        } else if (clazz.equals(RealmSuccess.class)) {
            return clazz.cast(RealmSuccessRealmProxy.copyOrUpdate(realm, (RealmSuccess) obj, update, cache));
        } else if (clazz.equals(RealmMemoData.class)) {
            return clazz.cast(RealmMemoDataRealmProxy.copyOrUpdate(realm, (RealmMemoData) obj, update, cache));
        } else if (clazz.equals(RealmFriendsList.class)) {
            return clazz.cast(RealmFriendsListRealmProxy.copyOrUpdate(realm, (RealmFriendsList) obj, update, cache));
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return clazz.cast(RealmQuizAnswerBodyRealmProxy.copyOrUpdate(realm, (RealmQuizAnswerBody) obj, update, cache));
        } else if (clazz.equals(RealmRewardsList.class)) {
            return clazz.cast(RealmRewardsListRealmProxy.copyOrUpdate(realm, (RealmRewardsList) obj, update, cache));
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return clazz.cast(RealmDetailsChallengePointRealmProxy.copyOrUpdate(realm, (RealmDetailsChallengePoint) obj, update, cache));
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return clazz.cast(RealmPuzzleDataRealmProxy.copyOrUpdate(realm, (RealmPuzzleData) obj, update, cache));
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return clazz.cast(RealmChallengeOpponentBodyRealmProxy.copyOrUpdate(realm, (RealmChallengeOpponentBody) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return clazz.cast(RealmTermsAndConditionsRealmProxy.copyOrUpdate(realm, (RealmTermsAndConditions) obj, update, cache));
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return clazz.cast(RealmLeaderboardItemRealmProxy.copyOrUpdate(realm, (RealmLeaderboardItem) obj, update, cache));
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return clazz.cast(RealmPuzzleChallengeRealmProxy.copyOrUpdate(realm, (RealmPuzzleChallenge) obj, update, cache));
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return clazz.cast(RealmDashboardItemRealmProxy.copyOrUpdate(realm, (RealmDashboardItem) obj, update, cache));
        } else if (clazz.equals(RealmDuels.class)) {
            return clazz.cast(RealmDuelsRealmProxy.copyOrUpdate(realm, (RealmDuels) obj, update, cache));
        } else if (clazz.equals(RealmCard.class)) {
            return clazz.cast(RealmCardRealmProxy.copyOrUpdate(realm, (RealmCard) obj, update, cache));
        } else if (clazz.equals(RealmFaq.class)) {
            return clazz.cast(RealmFaqRealmProxy.copyOrUpdate(realm, (RealmFaq) obj, update, cache));
        } else if (clazz.equals(RealmFriend.class)) {
            return clazz.cast(RealmFriendRealmProxy.copyOrUpdate(realm, (RealmFriend) obj, update, cache));
        } else if (clazz.equals(RealmPosition.class)) {
            return clazz.cast(RealmPositionRealmProxy.copyOrUpdate(realm, (RealmPosition) obj, update, cache));
        } else if (clazz.equals(RealmAbout.class)) {
            return clazz.cast(RealmAboutRealmProxy.copyOrUpdate(realm, (RealmAbout) obj, update, cache));
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return clazz.cast(RealmDetailsChallengeRealmProxy.copyOrUpdate(realm, (RealmDetailsChallenge) obj, update, cache));
        } else if (clazz.equals(RealmGameCategory.class)) {
            return clazz.cast(RealmGameCategoryRealmProxy.copyOrUpdate(realm, (RealmGameCategory) obj, update, cache));
        } else if (clazz.equals(RealmRewardObject.class)) {
            return clazz.cast(RealmRewardObjectRealmProxy.copyOrUpdate(realm, (RealmRewardObject) obj, update, cache));
        } else if (clazz.equals(RealmCategory.class)) {
            return clazz.cast(RealmCategoryRealmProxy.copyOrUpdate(realm, (RealmCategory) obj, update, cache));
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return clazz.cast(RealmQuizInfoBodyRealmProxy.copyOrUpdate(realm, (RealmQuizInfoBody) obj, update, cache));
        } else if (clazz.equals(RealmAvatar.class)) {
            return clazz.cast(RealmAvatarRealmProxy.copyOrUpdate(realm, (RealmAvatar) obj, update, cache));
        } else if (clazz.equals(RealmDetailsData.class)) {
            return clazz.cast(RealmDetailsDataRealmProxy.copyOrUpdate(realm, (RealmDetailsData) obj, update, cache));
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return clazz.cast(RealmMemoChallengeRealmProxy.copyOrUpdate(realm, (RealmMemoChallenge) obj, update, cache));
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return clazz.cast(RealmChallengeResultRealmProxy.copyOrUpdate(realm, (RealmChallengeResult) obj, update, cache));
        } else if (clazz.equals(RealmStatistics.class)) {
            return clazz.cast(RealmStatisticsRealmProxy.copyOrUpdate(realm, (RealmStatistics) obj, update, cache));
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return clazz.cast(RealmLastBadgeInformationRealmProxy.copyOrUpdate(realm, (RealmLastBadgeInformation) obj, update, cache));
        } else if (clazz.equals(RealmReward.class)) {
            return clazz.cast(RealmRewardRealmProxy.copyOrUpdate(realm, (RealmReward) obj, update, cache));
        } else if (clazz.equals(RealmSetImage.class)) {
            return clazz.cast(RealmSetImageRealmProxy.copyOrUpdate(realm, (RealmSetImage) obj, update, cache));
        } else if (clazz.equals(RealmBadge.class)) {
            return clazz.cast(RealmBadgeRealmProxy.copyOrUpdate(realm, (RealmBadge) obj, update, cache));
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return clazz.cast(RealmSuccessStoryListRealmProxy.copyOrUpdate(realm, (RealmSuccessStoryList) obj, update, cache));
        } else {
            // A subclass of a model class that is not itself a proxy lands here, because
            // obj.getClass() is then the subclass, which equals none of the listed classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the Realm through the static insert of its model's proxy, with the
     * caller's cache map. Unlike copyOrUpdate it returns nothing, so the caller gets no managed
     * object back from this method. The class is derived from the object exactly as in
     * copyOrUpdate, and a null object again fails with NullPointerException at getClass().
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The cache map is forwarded as-is, so entries that earlier calls sharing the same map put
        // there are available to this proxy call. The same map may come back from the caller on
        // later calls.
        if (clazz.equals(RealmQuizAnswer.class)) {
            // The (RealmQuizAnswer) cast is safe for the same reason as in copyOrUpdate: clazz was
            // taken from this object and matched RealmQuizAnswer exactly.
            RealmQuizAnswerRealmProxy.insert(realm, (RealmQuizAnswer) object, cache);
        } else if (clazz.equals(RealmSuccessObject.class)) {
            RealmSuccessObjectRealmProxy.insert(realm, (RealmSuccessObject) object, cache);
        } else if (clazz.equals(RealmProfile.class)) {
            RealmProfileRealmProxy.insert(realm, (RealmProfile) object, cache);
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            RealmQuizQuestionRealmProxy.insert(realm, (RealmQuizQuestion) object, cache);
        } else if (clazz.equals(RealmSuccess.class)) {
            RealmSuccessRealmProxy.insert(realm, (RealmSuccess) object, cache);
        } else if (clazz.equals(RealmMemoData.class)) {
            RealmMemoDataRealmProxy.insert(realm, (RealmMemoData) object, cache);
        } else if (clazz.equals(RealmFriendsList.class)) {
            RealmFriendsListRealmProxy.insert(realm, (RealmFriendsList) object, cache);
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            RealmQuizAnswerBodyRealmProxy.insert(realm, (RealmQuizAnswerBody) object, cache);
        } else if (clazz.equals(RealmRewardsList.class)) {
            RealmRewardsListRealmProxy.insert(realm, (RealmRewardsList) object, cache);
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            RealmDetailsChallengePointRealmProxy.insert(realm, (RealmDetailsChallengePoint) object, cache);
        } else if (clazz.equals(RealmPuzzleData.class)) {
            RealmPuzzleDataRealmProxy.insert(realm, (RealmPuzzleData) object, cache);
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            RealmChallengeOpponentBodyRealmProxy.insert(realm, (RealmChallengeOpponentBody) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            RealmTermsAndConditionsRealmProxy.insert(realm, (RealmTermsAndConditions) object, cache);
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            RealmLeaderboardItemRealmProxy.insert(realm, (RealmLeaderboardItem) object, cache);
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            RealmPuzzleChallengeRealmProxy.insert(realm, (RealmPuzzleChallenge) object, cache);
        } else if (clazz.equals(RealmDashboardItem.class)) {
            RealmDashboardItemRealmProxy.insert(realm, (RealmDashboardItem) object, cache);
        } else if (clazz.equals(RealmDuels.class)) {
            RealmDuelsRealmProxy.insert(realm, (RealmDuels) object, cache);
        } else if (clazz.equals(RealmCard.class)) {
            RealmCardRealmProxy.insert(realm, (RealmCard) object, cache);
        } else if (clazz.equals(RealmFaq.class)) {
            RealmFaqRealmProxy.insert(realm, (RealmFaq) object, cache);
        } else if (clazz.equals(RealmFriend.class)) {
            RealmFriendRealmProxy.insert(realm, (RealmFriend) object, cache);
        } else if (clazz.equals(RealmPosition.class)) {
            RealmPositionRealmProxy.insert(realm, (RealmPosition) object, cache);
        } else if (clazz.equals(RealmAbout.class)) {
            RealmAboutRealmProxy.insert(realm, (RealmAbout) object, cache);
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            RealmDetailsChallengeRealmProxy.insert(realm, (RealmDetailsChallenge) object, cache);
        } else if (clazz.equals(RealmGameCategory.class)) {
            RealmGameCategoryRealmProxy.insert(realm, (RealmGameCategory) object, cache);
        } else if (clazz.equals(RealmRewardObject.class)) {
            RealmRewardObjectRealmProxy.insert(realm, (RealmRewardObject) object, cache);
        } else if (clazz.equals(RealmCategory.class)) {
            RealmCategoryRealmProxy.insert(realm, (RealmCategory) object, cache);
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            RealmQuizInfoBodyRealmProxy.insert(realm, (RealmQuizInfoBody) object, cache);
        } else if (clazz.equals(RealmAvatar.class)) {
            RealmAvatarRealmProxy.insert(realm, (RealmAvatar) object, cache);
        } else if (clazz.equals(RealmDetailsData.class)) {
            RealmDetailsDataRealmProxy.insert(realm, (RealmDetailsData) object, cache);
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            RealmMemoChallengeRealmProxy.insert(realm, (RealmMemoChallenge) object, cache);
        } else if (clazz.equals(RealmChallengeResult.class)) {
            RealmChallengeResultRealmProxy.insert(realm, (RealmChallengeResult) object, cache);
        } else if (clazz.equals(RealmStatistics.class)) {
            RealmStatisticsRealmProxy.insert(realm, (RealmStatistics) object, cache);
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            RealmLastBadgeInformationRealmProxy.insert(realm, (RealmLastBadgeInformation) object, cache);
        } else if (clazz.equals(RealmReward.class)) {
            RealmRewardRealmProxy.insert(realm, (RealmReward) object, cache);
        } else if (clazz.equals(RealmSetImage.class)) {
            RealmSetImageRealmProxy.insert(realm, (RealmSetImage) object, cache);
        } else if (clazz.equals(RealmBadge.class)) {
            RealmBadgeRealmProxy.insert(realm, (RealmBadge) object, cache);
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            RealmSuccessStoryListRealmProxy.insert(realm, (RealmSuccessStoryList) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by dispatching on the class of its first element only. That
     * element goes through the single-object proxy insert, and everything after it goes through
     * the same proxy's iterator-based insert with one shared cache. All elements are therefore
     * expected to share the first element's model class; the rest are never class-checked here. An
     * empty collection returns with no proxy call and no exception, while a null collection throws
     * NullPointerException at objects.iterator().
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps, so the iterator overload resumes right after the first
        // element instead of starting over. Handing the proxy a fresh iterator would pass the
        // first element to it a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is pre-sized from the element count, and the same map is passed to both proxy
        // calls below. That way the iterator-based insert works with whatever the first insert
        // recorded.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guard for the empty case: without it, iterator.next() would throw NoSuchElementException
        // on an empty collection.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object in case
            //  it's a subclass of a Realm Model
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for a list [a, b, c] of unmanaged RealmBadge objects, clazz is RealmBadge
            // and the branch is reached after 36 failed checks. Element a goes through
            // RealmBadgeRealmProxy.insert(realm, a, cache), and b and c follow through the
            // iterator overload further down.
            if (clazz.equals(RealmQuizAnswer.class)) {
                RealmQuizAnswerRealmProxy.insert(realm, (RealmQuizAnswer) object, cache);
            } else if (clazz.equals(RealmSuccessObject.class)) {
                RealmSuccessObjectRealmProxy.insert(realm, (RealmSuccessObject) object, cache);
            } else if (clazz.equals(RealmProfile.class)) {
                RealmProfileRealmProxy.insert(realm, (RealmProfile) object, cache);
            } else if (clazz.equals(RealmQuizQuestion.class)) {
                RealmQuizQuestionRealmProxy.insert(realm, (RealmQuizQuestion) object, cache);
            } else if (clazz.equals(RealmSuccess.class)) {
                RealmSuccessRealmProxy.insert(realm, (RealmSuccess) object, cache);
            } else if (clazz.equals(RealmMemoData.class)) {
                RealmMemoDataRealmProxy.insert(realm, (RealmMemoData) object, cache);
            } else if (clazz.equals(RealmFriendsList.class)) {
                RealmFriendsListRealmProxy.insert(realm, (RealmFriendsList) object, cache);
            } else if (clazz.equals(RealmQuizAnswerBody.class)) {
                RealmQuizAnswerBodyRealmProxy.insert(realm, (RealmQuizAnswerBody) object, cache);
            } else if (clazz.equals(RealmRewardsList.class)) {
                RealmRewardsListRealmProxy.insert(realm, (RealmRewardsList) object, cache);
            } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
                RealmDetailsChallengePointRealmProxy.insert(realm, (RealmDetailsChallengePoint) object, cache);
            } else if (clazz.equals(RealmPuzzleData.class)) {
                RealmPuzzleDataRealmProxy.insert(realm, (RealmPuzzleData) object, cache);
            } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
                RealmChallengeOpponentBodyRealmProxy.insert(realm, (RealmChallengeOpponentBody) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(RealmTermsAndConditions.class)) {
                RealmTermsAndConditionsRealmProxy.insert(realm, (RealmTermsAndConditions) object, cache);
            } else if (clazz.equals(RealmLeaderboardItem.class)) {
                RealmLeaderboardItemRealmProxy.insert(realm, (RealmLeaderboardItem) object, cache);
            } else if (clazz.equals(RealmPuzzleChallenge.class)) {
                RealmPuzzleChallengeRealmProxy.insert(realm, (RealmPuzzleChallenge) object, cache);
            } else if (clazz.equals(RealmDashboardItem.class)) {
                RealmDashboardItemRealmProxy.insert(realm, (RealmDashboardItem) object, cache);
            } else if (clazz.equals(RealmDuels.class)) {
                RealmDuelsRealmProxy.insert(realm, (RealmDuels) object, cache);
            } else if (clazz.equals(RealmCard.class)) {
                RealmCardRealmProxy.insert(realm, (RealmCard) object, cache);
            } else if (clazz.equals(RealmFaq.class)) {
                RealmFaqRealmProxy.insert(realm, (RealmFaq) object, cache);
            } else if (clazz.equals(RealmFriend.class)) {
                RealmFriendRealmProxy.insert(realm, (RealmFriend) object, cache);
            } else if (clazz.equals(RealmPosition.class)) {
                RealmPositionRealmProxy.insert(realm, (RealmPosition) object, cache);
            } else if (clazz.equals(RealmAbout.class)) {
                RealmAboutRealmProxy.insert(realm, (RealmAbout) object, cache);
            } else if (clazz.equals(RealmDetailsChallenge.class)) {
                RealmDetailsChallengeRealmProxy.insert(realm, (RealmDetailsChallenge) object, cache);
            } else if (clazz.equals(RealmGameCategory.class)) {
                RealmGameCategoryRealmProxy.insert(realm, (RealmGameCategory) object, cache);
            } else if (clazz.equals(RealmRewardObject.class)) {
                RealmRewardObjectRealmProxy.insert(realm, (RealmRewardObject) object, cache);
            } else if (clazz.equals(RealmCategory.class)) {
                RealmCategoryRealmProxy.insert(realm, (RealmCategory) object, cache);
            } else if (clazz.equals(RealmQuizInfoBody.class)) {
                RealmQuizInfoBodyRealmProxy.insert(realm, (RealmQuizInfoBody) object, cache);
            } else if (clazz.equals(RealmAvatar.class)) {
                RealmAvatarRealmProxy.insert(realm, (RealmAvatar) object, cache);
            } else if (clazz.equals(RealmDetailsData.class)) {
                RealmDetailsDataRealmProxy.insert(realm, (RealmDetailsData) object, cache);
            } else if (clazz.equals(RealmMemoChallenge.class)) {
                RealmMemoChallengeRealmProxy.insert(realm, (RealmMemoChallenge) object, cache);
            } else if (clazz.equals(RealmChallengeResult.class)) {
                RealmChallengeResultRealmProxy.insert(realm, (RealmChallengeResult) object, cache);
            } else if (clazz.equals(RealmStatistics.class)) {
                RealmStatisticsRealmProxy.insert(realm, (RealmStatistics) object, cache);
            } else if (clazz.equals(RealmLastBadgeInformation.class)) {
                RealmLastBadgeInformationRealmProxy.insert(realm, (RealmLastBadgeInformation) object, cache);
            } else if (clazz.equals(RealmReward.class)) {
                RealmRewardRealmProxy.insert(realm, (RealmReward) object, cache);
            } else if (clazz.equals(RealmSetImage.class)) {
                RealmSetImageRealmProxy.insert(realm, (RealmSetImage) object, cache);
            } else if (clazz.equals(RealmBadge.class)) {
                RealmBadgeRealmProxy.insert(realm, (RealmBadge) object, cache);
            } else if (clazz.equals(RealmSuccessStoryList.class)) {
                RealmSuccessStoryListRealmProxy.insert(realm, (RealmSuccessStoryList) object, cache);
            } else {
                // Also fires when the first element's class is unlisted. In that case nothing from
                // the collection is handed to any proxy, because the iterator dispatch below is
                // never reached.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here after the single insert and skips the iterator
            // dispatch entirely.
            if (iterator.hasNext()) {
                // The class is not recomputed. This second chain repeats the first one's
                // comparisons on the same clazz and lists the same classes, so it picks the proxy
                // already chosen above, and its final else cannot be reached once the first chain
                // has returned normally.
                if (clazz.equals(RealmQuizAnswer.class)) {
                    RealmQuizAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccessObject.class)) {
                    RealmSuccessObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmProfile.class)) {
                    RealmProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizQuestion.class)) {
                    RealmQuizQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccess.class)) {
                    RealmSuccessRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmMemoData.class)) {
                    RealmMemoDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmFriendsList.class)) {
                    RealmFriendsListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizAnswerBody.class)) {
                    RealmQuizAnswerBodyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRewardsList.class)) {
                    RealmRewardsListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
                    RealmDetailsChallengePointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPuzzleData.class)) {
                    RealmPuzzleDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
                    RealmChallengeOpponentBodyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmTermsAndConditions.class)) {
                    RealmTermsAndConditionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmLeaderboardItem.class)) {
                    RealmLeaderboardItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPuzzleChallenge.class)) {
                    RealmPuzzleChallengeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDashboardItem.class)) {
                    RealmDashboardItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDuels.class)) {
                    RealmDuelsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCard.class)) {
                    RealmCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmFaq.class)) {
                    RealmFaqRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmFriend.class)) {
                    RealmFriendRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPosition.class)) {
                    RealmPositionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmAbout.class)) {
                    RealmAboutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsChallenge.class)) {
                    RealmDetailsChallengeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmGameCategory.class)) {
                    RealmGameCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRewardObject.class)) {
                    RealmRewardObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmCategory.class)) {
                    RealmCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizInfoBody.class)) {
                    RealmQuizInfoBodyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmAvatar.class)) {
                    RealmAvatarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsData.class)) {
                    RealmDetailsDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmMemoChallenge.class)) {
                    RealmMemoChallengeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmChallengeResult.class)) {
                    RealmChallengeResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmStatistics.class)) {
                    RealmStatisticsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmLastBadgeInformation.class)) {
                    RealmLastBadgeInformationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReward.class)) {
                    RealmRewardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmSetImage.class)) {
                    RealmSetImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmBadge.class)) {
                    RealmBadgeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccessStoryList.class)) {
                    RealmSuccessStoryListRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object counterpart of insert that calls each proxy's insertOrUpdate instead, with the
     * same class derivation, cache forwarding and final throw. There is no update flag here.
     * Whether an object is inserted or inserted-or-updated is decided solely by which mediator
     * method the caller picks.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Dispatch order matches insert's. A class given a branch in one of these chains but not
        // the other would work for insert and throw here, or the reverse.
        if (clazz.equals(RealmQuizAnswer.class)) {
            RealmQuizAnswerRealmProxy.insertOrUpdate(realm, (RealmQuizAnswer) obj, cache);
        } else if (clazz.equals(RealmSuccessObject.class)) {
            RealmSuccessObjectRealmProxy.insertOrUpdate(realm, (RealmSuccessObject) obj, cache);
        } else if (clazz.equals(RealmProfile.class)) {
            RealmProfileRealmProxy.insertOrUpdate(realm, (RealmProfile) obj, cache);
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            RealmQuizQuestionRealmProxy.insertOrUpdate(realm, (RealmQuizQuestion) obj, cache);
        } else if (clazz.equals(RealmSuccess.class)) {
            RealmSuccessRealmProxy.insertOrUpdate(realm, (RealmSuccess) obj, cache);
        } else if (clazz.equals(RealmMemoData.class)) {
            RealmMemoDataRealmProxy.insertOrUpdate(realm, (RealmMemoData) obj, cache);
        } else if (clazz.equals(RealmFriendsList.class)) {
            RealmFriendsListRealmProxy.insertOrUpdate(realm, (RealmFriendsList) obj, cache);
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            RealmQuizAnswerBodyRealmProxy.insertOrUpdate(realm, (RealmQuizAnswerBody) obj, cache);
        } else if (clazz.equals(RealmRewardsList.class)) {
            RealmRewardsListRealmProxy.insertOrUpdate(realm, (RealmRewardsList) obj, cache);
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            RealmDetailsChallengePointRealmProxy.insertOrUpdate(realm, (RealmDetailsChallengePoint) obj, cache);
        } else if (clazz.equals(RealmPuzzleData.class)) {
            RealmPuzzleDataRealmProxy.insertOrUpdate(realm, (RealmPuzzleData) obj, cache);
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            RealmChallengeOpponentBodyRealmProxy.insertOrUpdate(realm, (RealmChallengeOpponentBody) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            RealmTermsAndConditionsRealmProxy.insertOrUpdate(realm, (RealmTermsAndConditions) obj, cache);
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            RealmLeaderboardItemRealmProxy.insertOrUpdate(realm, (RealmLeaderboardItem) obj, cache);
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            RealmPuzzleChallengeRealmProxy.insertOrUpdate(realm, (RealmPuzzleChallenge) obj, cache);
        } else if (clazz.equals(RealmDashboardItem.class)) {
            RealmDashboardItemRealmProxy.insertOrUpdate(realm, (RealmDashboardItem) obj, cache);
        } else if (clazz.equals(RealmDuels.class)) {
            RealmDuelsRealmProxy.insertOrUpdate(realm, (RealmDuels) obj, cache);
        } else if (clazz.equals(RealmCard.class)) {
            RealmCardRealmProxy.insertOrUpdate(realm, (RealmCard) obj, cache);
        } else if (clazz.equals(RealmFaq.class)) {
            RealmFaqRealmProxy.insertOrUpdate(realm, (RealmFaq) obj, cache);
        } else if (clazz.equals(RealmFriend.class)) {
            RealmFriendRealmProxy.insertOrUpdate(realm, (RealmFriend) obj, cache);
        } else if (clazz.equals(RealmPosition.class)) {
            RealmPositionRealmProxy.insertOrUpdate(realm, (RealmPosition) obj, cache);
        } else if (clazz.equals(RealmAbout.class)) {
            RealmAboutRealmProxy.insertOrUpdate(realm, (RealmAbout) obj, cache);
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            RealmDetailsChallengeRealmProxy.insertOrUpdate(realm, (RealmDetailsChallenge) obj, cache);
        } else if (clazz.equals(RealmGameCategory.class)) {
            RealmGameCategoryRealmProxy.insertOrUpdate(realm, (RealmGameCategory) obj, cache);
        } else if (clazz.equals(RealmRewardObject.class)) {
            RealmRewardObjectRealmProxy.insertOrUpdate(realm, (RealmRewardObject) obj, cache);
        } else if (clazz.equals(RealmCategory.class)) {
            RealmCategoryRealmProxy.insertOrUpdate(realm, (RealmCategory) obj, cache);
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            RealmQuizInfoBodyRealmProxy.insertOrUpdate(realm, (RealmQuizInfoBody) obj, cache);
        } else if (clazz.equals(RealmAvatar.class)) {
            RealmAvatarRealmProxy.insertOrUpdate(realm, (RealmAvatar) obj, cache);
        } else if (clazz.equals(RealmDetailsData.class)) {
            RealmDetailsDataRealmProxy.insertOrUpdate(realm, (RealmDetailsData) obj, cache);
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            RealmMemoChallengeRealmProxy.insertOrUpdate(realm, (RealmMemoChallenge) obj, cache);
        } else if (clazz.equals(RealmChallengeResult.class)) {
            RealmChallengeResultRealmProxy.insertOrUpdate(realm, (RealmChallengeResult) obj, cache);
        } else if (clazz.equals(RealmStatistics.class)) {
            RealmStatisticsRealmProxy.insertOrUpdate(realm, (RealmStatistics) obj, cache);
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            RealmLastBadgeInformationRealmProxy.insertOrUpdate(realm, (RealmLastBadgeInformation) obj, cache);
        } else if (clazz.equals(RealmReward.class)) {
            RealmRewardRealmProxy.insertOrUpdate(realm, (RealmReward) obj, cache);
        } else if (clazz.equals(RealmSetImage.class)) {
            RealmSetImageRealmProxy.insertOrUpdate(realm, (RealmSetImage) obj, cache);
        } else if (clazz.equals(RealmBadge.class)) {
            RealmBadgeRealmProxy.insertOrUpdate(realm, (RealmBadge) obj, cache);
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            RealmSuccessStoryListRealmProxy.insertOrUpdate(realm, (RealmSuccessStoryList) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate with the same first-element dispatch as the collection
     * insert. The first element decides the proxy and goes through the single-object
     * insertOrUpdate, and the rest follow through the iterator overload with one shared cache.
     * Later elements are not class-checked in this method, so the whole collection should share
     * the first element's model class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is local to this invocation, so entries from an earlier insert or
        // insertOrUpdate call never carry over into this one.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything and returns normally, without calling any proxy.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object in case
            //  it's a subclass of a Realm Model
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for two RealmLeaderboardItem objects where the first is a proxy instance
            // whose superclass is RealmLeaderboardItem, clazz is RealmLeaderboardItem and the
            // fifteenth comparison matches. The second object is then passed on through the
            // iterator without being examined here.
            if (clazz.equals(RealmQuizAnswer.class)) {
                RealmQuizAnswerRealmProxy.insertOrUpdate(realm, (RealmQuizAnswer) object, cache);
            } else if (clazz.equals(RealmSuccessObject.class)) {
                RealmSuccessObjectRealmProxy.insertOrUpdate(realm, (RealmSuccessObject) object, cache);
            } else if (clazz.equals(RealmProfile.class)) {
                RealmProfileRealmProxy.insertOrUpdate(realm, (RealmProfile) object, cache);
            } else if (clazz.equals(RealmQuizQuestion.class)) {
                RealmQuizQuestionRealmProxy.insertOrUpdate(realm, (RealmQuizQuestion) object, cache);
            } else if (clazz.equals(RealmSuccess.class)) {
                RealmSuccessRealmProxy.insertOrUpdate(realm, (RealmSuccess) object, cache);
            } else if (clazz.equals(RealmMemoData.class)) {
                RealmMemoDataRealmProxy.insertOrUpdate(realm, (RealmMemoData) object, cache);
            } else if (clazz.equals(RealmFriendsList.class)) {
                RealmFriendsListRealmProxy.insertOrUpdate(realm, (RealmFriendsList) object, cache);
            } else if (clazz.equals(RealmQuizAnswerBody.class)) {
                RealmQuizAnswerBodyRealmProxy.insertOrUpdate(realm, (RealmQuizAnswerBody) object, cache);
            } else if (clazz.equals(RealmRewardsList.class)) {
                RealmRewardsListRealmProxy.insertOrUpdate(realm, (RealmRewardsList) object, cache);
            } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
                RealmDetailsChallengePointRealmProxy.insertOrUpdate(realm, (RealmDetailsChallengePoint) object, cache);
            } else if (clazz.equals(RealmPuzzleData.class)) {
                RealmPuzzleDataRealmProxy.insertOrUpdate(realm, (RealmPuzzleData) object, cache);
            } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
                RealmChallengeOpponentBodyRealmProxy.insertOrUpdate(realm, (RealmChallengeOpponentBody) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(RealmTermsAndConditions.class)) {
                RealmTermsAndConditionsRealmProxy.insertOrUpdate(realm, (RealmTermsAndConditions) object, cache);
            } else if (clazz.equals(RealmLeaderboardItem.class)) {
                RealmLeaderboardItemRealmProxy.insertOrUpdate(realm, (RealmLeaderboardItem) object, cache);
            } else if (clazz.equals(RealmPuzzleChallenge.class)) {
                RealmPuzzleChallengeRealmProxy.insertOrUpdate(realm, (RealmPuzzleChallenge) object, cache);
            } else if (clazz.equals(RealmDashboardItem.class)) {
                RealmDashboardItemRealmProxy.insertOrUpdate(realm, (RealmDashboardItem) object, cache);
            } else if (clazz.equals(RealmDuels.class)) {
                RealmDuelsRealmProxy.insertOrUpdate(realm, (RealmDuels) object, cache);
            } else if (clazz.equals(RealmCard.class)) {
                RealmCardRealmProxy.insertOrUpdate(realm, (RealmCard) object, cache);
            } else if (clazz.equals(RealmFaq.class)) {
                RealmFaqRealmProxy.insertOrUpdate(realm, (RealmFaq) object, cache);
            } else if (clazz.equals(RealmFriend.class)) {
                RealmFriendRealmProxy.insertOrUpdate(realm, (RealmFriend) object, cache);
            } else if (clazz.equals(RealmPosition.class)) {
                RealmPositionRealmProxy.insertOrUpdate(realm, (RealmPosition) object, cache);
            } else if (clazz.equals(RealmAbout.class)) {
                RealmAboutRealmProxy.insertOrUpdate(realm, (RealmAbout) object, cache);
            } else if (clazz.equals(RealmDetailsChallenge.class)) {
                RealmDetailsChallengeRealmProxy.insertOrUpdate(realm, (RealmDetailsChallenge) object, cache);
            } else if (clazz.equals(RealmGameCategory.class)) {
                RealmGameCategoryRealmProxy.insertOrUpdate(realm, (RealmGameCategory) object, cache);
            } else if (clazz.equals(RealmRewardObject.class)) {
                RealmRewardObjectRealmProxy.insertOrUpdate(realm, (RealmRewardObject) object, cache);
            } else if (clazz.equals(RealmCategory.class)) {
                RealmCategoryRealmProxy.insertOrUpdate(realm, (RealmCategory) object, cache);
            } else if (clazz.equals(RealmQuizInfoBody.class)) {
                RealmQuizInfoBodyRealmProxy.insertOrUpdate(realm, (RealmQuizInfoBody) object, cache);
            } else if (clazz.equals(RealmAvatar.class)) {
                RealmAvatarRealmProxy.insertOrUpdate(realm, (RealmAvatar) object, cache);
            } else if (clazz.equals(RealmDetailsData.class)) {
                RealmDetailsDataRealmProxy.insertOrUpdate(realm, (RealmDetailsData) object, cache);
            } else if (clazz.equals(RealmMemoChallenge.class)) {
                RealmMemoChallengeRealmProxy.insertOrUpdate(realm, (RealmMemoChallenge) object, cache);
            } else if (clazz.equals(RealmChallengeResult.class)) {
                RealmChallengeResultRealmProxy.insertOrUpdate(realm, (RealmChallengeResult) object, cache);
            } else if (clazz.equals(RealmStatistics.class)) {
                RealmStatisticsRealmProxy.insertOrUpdate(realm, (RealmStatistics) object, cache);
            } else if (clazz.equals(RealmLastBadgeInformation.class)) {
                RealmLastBadgeInformationRealmProxy.insertOrUpdate(realm, (RealmLastBadgeInformation) object, cache);
            } else if (clazz.equals(RealmReward.class)) {
                RealmRewardRealmProxy.insertOrUpdate(realm, (RealmReward) object, cache);
            } else if (clazz.equals(RealmSetImage.class)) {
                RealmSetImageRealmProxy.insertOrUpdate(realm, (RealmSetImage) object, cache);
            } else if (clazz.equals(RealmBadge.class)) {
                RealmBadgeRealmProxy.insertOrUpdate(realm, (RealmBadge) object, cache);
            } else if (clazz.equals(RealmSuccessStoryList.class)) {
                RealmSuccessStoryListRealmProxy.insertOrUpdate(realm, (RealmSuccessStoryList) object, cache);
            } else {
                // Reached when the first element's class is unlisted. The later elements are then
                // never examined or written.
                throw getMissingProxyClassException(clazz);
            }
            // Checked only after the first element, so a single-element collection makes exactly
            // one proxy call.
            if (iterator.hasNext()) {
                // Reuses clazz from the first element. The iterator passed on is already
                // positioned at the second element, since next() was called once above.
                if (clazz.equals(RealmQuizAnswer.class)) {
                    RealmQuizAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccessObject.class)) {
                    RealmSuccessObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmProfile.class)) {
                    RealmProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizQuestion.class)) {
                    RealmQuizQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccess.class)) {
                    RealmSuccessRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmMemoData.class)) {
                    RealmMemoDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmFriendsList.class)) {
                    RealmFriendsListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizAnswerBody.class)) {
                    RealmQuizAnswerBodyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRewardsList.class)) {
                    RealmRewardsListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
                    RealmDetailsChallengePointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPuzzleData.class)) {
                    RealmPuzzleDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
                    RealmChallengeOpponentBodyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmTermsAndConditions.class)) {
                    RealmTermsAndConditionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmLeaderboardItem.class)) {
                    RealmLeaderboardItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPuzzleChallenge.class)) {
                    RealmPuzzleChallengeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDashboardItem.class)) {
                    RealmDashboardItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDuels.class)) {
                    RealmDuelsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCard.class)) {
                    RealmCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmFaq.class)) {
                    RealmFaqRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmFriend.class)) {
                    RealmFriendRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPosition.class)) {
                    RealmPositionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmAbout.class)) {
                    RealmAboutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsChallenge.class)) {
                    RealmDetailsChallengeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmGameCategory.class)) {
                    RealmGameCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRewardObject.class)) {
                    RealmRewardObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmCategory.class)) {
                    RealmCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmQuizInfoBody.class)) {
                    RealmQuizInfoBodyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmAvatar.class)) {
                    RealmAvatarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDetailsData.class)) {
                    RealmDetailsDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmMemoChallenge.class)) {
                    RealmMemoChallengeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmChallengeResult.class)) {
                    RealmChallengeResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmStatistics.class)) {
                    RealmStatisticsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmLastBadgeInformation.class)) {
                    RealmLastBadgeInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReward.class)) {
                    RealmRewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmSetImage.class)) {
                    RealmSetImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmBadge.class)) {
                    RealmBadgeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmSuccessStoryList.class)) {
                    RealmSuccessStoryListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of the requested class from an org.json JSONObject by calling
     * the proxy's createOrUpdateUsingJsonObject with the realm, the JSON and the update flag. A
     * JSONException from the proxy call reaches the caller unchanged. The class comes from the
     * caller, not from the data, and this method does not inspect the JSON at all, so the JSON has
     * to fit the chosen model.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Guard first, as in the other Class-keyed methods. The JSON argument is not looked at
        // before dispatch, so an invalid class is caught before any parsing starts.
        checkClass(clazz);

        // The proxy returns a model-typed object, and clazz.cast checks it against E at run time.
        // A proxy returning an object of the wrong type would therefore fail here with
        // ClassCastException rather than later in the caller.
        if (clazz.equals(RealmQuizAnswer.class)) {
            return clazz.cast(RealmQuizAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return clazz.cast(RealmSuccessObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmProfile.class)) {
            return clazz.cast(RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return clazz.cast(RealmQuizQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmSuccess.class)) {
            return clazz.cast(RealmSuccessRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmMemoData.class)) {
            return clazz.cast(RealmMemoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmFriendsList.class)) {
            return clazz.cast(RealmFriendsListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return clazz.cast(RealmQuizAnswerBodyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRewardsList.class)) {
            return clazz.cast(RealmRewardsListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return clazz.cast(RealmDetailsChallengePointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return clazz.cast(RealmPuzzleDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return clazz.cast(RealmChallengeOpponentBodyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return clazz.cast(RealmTermsAndConditionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return clazz.cast(RealmLeaderboardItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return clazz.cast(RealmPuzzleChallengeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return clazz.cast(RealmDashboardItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDuels.class)) {
            return clazz.cast(RealmDuelsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCard.class)) {
            return clazz.cast(RealmCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmFaq.class)) {
            return clazz.cast(RealmFaqRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmFriend.class)) {
            return clazz.cast(RealmFriendRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPosition.class)) {
            return clazz.cast(RealmPositionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmAbout.class)) {
            return clazz.cast(RealmAboutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return clazz.cast(RealmDetailsChallengeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmGameCategory.class)) {
            return clazz.cast(RealmGameCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRewardObject.class)) {
            return clazz.cast(RealmRewardObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmCategory.class)) {
            return clazz.cast(RealmCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return clazz.cast(RealmQuizInfoBodyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmAvatar.class)) {
            return clazz.cast(RealmAvatarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDetailsData.class)) {
            return clazz.cast(RealmDetailsDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return clazz.cast(RealmMemoChallengeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return clazz.cast(RealmChallengeResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmStatistics.class)) {
            return clazz.cast(RealmStatisticsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return clazz.cast(RealmLastBadgeInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReward.class)) {
            return clazz.cast(RealmRewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmSetImage.class)) {
            return clazz.cast(RealmSetImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmBadge.class)) {
            return clazz.cast(RealmBadgeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return clazz.cast(RealmSuccessStoryListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before the JSON is read, so an unknown class leaves the Realm untouched by
            // this call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from an Android JsonReader by calling the proxy's
     * createUsingJsonStream. Unlike the JSONObject variant there is no update flag, and
     * IOException is the declared failure. The reader is passed through, so how far it advances is
     * up to the proxy; a caller reading several objects from one stream depends on the position it
     * leaves.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The guard runs before the reader is touched, so an invalid class leaves the stream
        // position unchanged.
        checkClass(clazz);

        if (clazz.equals(RealmQuizAnswer.class)) {
            return clazz.cast(RealmQuizAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return clazz.cast(RealmSuccessObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmProfile.class)) {
            return clazz.cast(RealmProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return clazz.cast(RealmQuizQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmSuccess.class)) {
            return clazz.cast(RealmSuccessRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmMemoData.class)) {
            return clazz.cast(RealmMemoDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmFriendsList.class)) {
            return clazz.cast(RealmFriendsListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return clazz.cast(RealmQuizAnswerBodyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRewardsList.class)) {
            return clazz.cast(RealmRewardsListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return clazz.cast(RealmDetailsChallengePointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return clazz.cast(RealmPuzzleDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return clazz.cast(RealmChallengeOpponentBodyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return clazz.cast(RealmTermsAndConditionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return clazz.cast(RealmLeaderboardItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return clazz.cast(RealmPuzzleChallengeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return clazz.cast(RealmDashboardItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDuels.class)) {
            return clazz.cast(RealmDuelsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCard.class)) {
            return clazz.cast(RealmCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmFaq.class)) {
            return clazz.cast(RealmFaqRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmFriend.class)) {
            return clazz.cast(RealmFriendRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPosition.class)) {
            return clazz.cast(RealmPositionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmAbout.class)) {
            return clazz.cast(RealmAboutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return clazz.cast(RealmDetailsChallengeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmGameCategory.class)) {
            return clazz.cast(RealmGameCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRewardObject.class)) {
            return clazz.cast(RealmRewardObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmCategory.class)) {
            return clazz.cast(RealmCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return clazz.cast(RealmQuizInfoBodyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmAvatar.class)) {
            // Example: requesting RealmAvatar.class reads through
            // RealmAvatarRealmProxy.createUsingJsonStream after 28 failed comparisons. The
            // returned object is checked by clazz.cast before it goes back as E.
            return clazz.cast(RealmAvatarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDetailsData.class)) {
            return clazz.cast(RealmDetailsDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return clazz.cast(RealmMemoChallengeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return clazz.cast(RealmChallengeResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmStatistics.class)) {
            return clazz.cast(RealmStatisticsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return clazz.cast(RealmLastBadgeInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReward.class)) {
            return clazz.cast(RealmRewardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmSetImage.class)) {
            return clazz.cast(RealmSetImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmBadge.class)) {
            return clazz.cast(RealmBadgeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return clazz.cast(RealmSuccessStoryListRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unmatched class throws before the reader is passed to any proxy, so nothing is
            // consumed from the stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of an object by calling the proxy's createDetachedCopy with 0 as the
     * starting depth, the caller's maxDepth as the limit and the caller's cache. The class always
     * comes from getSuperclass(), with no RealmObjectProxy check as in copyOrUpdate, so the
     * argument is expected to be a proxy instance. For any other object its superclass, not its
     * own class, is compared. A null realmObject throws NullPointerException at getClass().
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for a RealmProfileRealmProxy instance whose direct superclass is RealmProfile,
        // getSuperclass() yields RealmProfile, matched at the third comparison. The cast to
        // Class<E> is unchecked, which is why the warning is suppressed above.
        if (clazz.equals(RealmQuizAnswer.class)) {
            // The 0 passed here is the depth of the object handed in. maxDepth and the cache map
            // reach the proxy unchanged, so the same cache may be shared with other copies the
            // caller makes.
            return clazz.cast(RealmQuizAnswerRealmProxy.createDetachedCopy((RealmQuizAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmSuccessObject.class)) {
            return clazz.cast(RealmSuccessObjectRealmProxy.createDetachedCopy((RealmSuccessObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmProfile.class)) {
            return clazz.cast(RealmProfileRealmProxy.createDetachedCopy((RealmProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmQuizQuestion.class)) {
            return clazz.cast(RealmQuizQuestionRealmProxy.createDetachedCopy((RealmQuizQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmSuccess.class)) {
            return clazz.cast(RealmSuccessRealmProxy.createDetachedCopy((RealmSuccess) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmMemoData.class)) {
            return clazz.cast(RealmMemoDataRealmProxy.createDetachedCopy((RealmMemoData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmFriendsList.class)) {
            return clazz.cast(RealmFriendsListRealmProxy.createDetachedCopy((RealmFriendsList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmQuizAnswerBody.class)) {
            return clazz.cast(RealmQuizAnswerBodyRealmProxy.createDetachedCopy((RealmQuizAnswerBody) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmRewardsList.class)) {
            return clazz.cast(RealmRewardsListRealmProxy.createDetachedCopy((RealmRewardsList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmDetailsChallengePoint.class)) {
            return clazz.cast(RealmDetailsChallengePointRealmProxy.createDetachedCopy((RealmDetailsChallengePoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPuzzleData.class)) {
            return clazz.cast(RealmPuzzleDataRealmProxy.createDetachedCopy((RealmPuzzleData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmChallengeOpponentBody.class)) {
            return clazz.cast(RealmChallengeOpponentBodyRealmProxy.createDetachedCopy((RealmChallengeOpponentBody) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmTermsAndConditions.class)) {
            return clazz.cast(RealmTermsAndConditionsRealmProxy.createDetachedCopy((RealmTermsAndConditions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmLeaderboardItem.class)) {
            return clazz.cast(RealmLeaderboardItemRealmProxy.createDetachedCopy((RealmLeaderboardItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPuzzleChallenge.class)) {
            return clazz.cast(RealmPuzzleChallengeRealmProxy.createDetachedCopy((RealmPuzzleChallenge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmDashboardItem.class)) {
            return clazz.cast(RealmDashboardItemRealmProxy.createDetachedCopy((RealmDashboardItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmDuels.class)) {
            return clazz.cast(RealmDuelsRealmProxy.createDetachedCopy((RealmDuels) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCard.class)) {
            return clazz.cast(RealmCardRealmProxy.createDetachedCopy((RealmCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmFaq.class)) {
            return clazz.cast(RealmFaqRealmProxy.createDetachedCopy((RealmFaq) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmFriend.class)) {
            return clazz.cast(RealmFriendRealmProxy.createDetachedCopy((RealmFriend) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmPosition.class)) {
            return clazz.cast(RealmPositionRealmProxy.createDetachedCopy((RealmPosition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmAbout.class)) {
            return clazz.cast(RealmAboutRealmProxy.createDetachedCopy((RealmAbout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmDetailsChallenge.class)) {
            return clazz.cast(RealmDetailsChallengeRealmProxy.createDetachedCopy((RealmDetailsChallenge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmGameCategory.class)) {
            return clazz.cast(RealmGameCategoryRealmProxy.createDetachedCopy((RealmGameCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmRewardObject.class)) {
            return clazz.cast(RealmRewardObjectRealmProxy.createDetachedCopy((RealmRewardObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmCategory.class)) {
            return clazz.cast(RealmCategoryRealmProxy.createDetachedCopy((RealmCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmQuizInfoBody.class)) {
            return clazz.cast(RealmQuizInfoBodyRealmProxy.createDetachedCopy((RealmQuizInfoBody) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmAvatar.class)) {
            return clazz.cast(RealmAvatarRealmProxy.createDetachedCopy((RealmAvatar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmDetailsData.class)) {
            return clazz.cast(RealmDetailsDataRealmProxy.createDetachedCopy((RealmDetailsData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmMemoChallenge.class)) {
            return clazz.cast(RealmMemoChallengeRealmProxy.createDetachedCopy((RealmMemoChallenge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmChallengeResult.class)) {
            return clazz.cast(RealmChallengeResultRealmProxy.createDetachedCopy((RealmChallengeResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmStatistics.class)) {
            return clazz.cast(RealmStatisticsRealmProxy.createDetachedCopy((RealmStatistics) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmLastBadgeInformation.class)) {
            return clazz.cast(RealmLastBadgeInformationRealmProxy.createDetachedCopy((RealmLastBadgeInformation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmReward.class)) {
            return clazz.cast(RealmRewardRealmProxy.createDetachedCopy((RealmReward) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmSetImage.class)) {
            return clazz.cast(RealmSetImageRealmProxy.createDetachedCopy((RealmSetImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmBadge.class)) {
            return clazz.cast(RealmBadgeRealmProxy.createDetachedCopy((RealmBadge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmSuccessStoryList.class)) {
            return clazz.cast(RealmSuccessStoryListRealmProxy.createDetachedCopy((RealmSuccessStoryList) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of the given object is not a listed model class. The
            // exception is thrown before any copy is started.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true. Nothing in this class reads it, and the value does not depend on
     * any model class or on call state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
