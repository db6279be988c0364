/*
 * Binds the RealmMemoData model to a Realm table with eight columns: two nullable strings, four
 * non-null integers, and two link lists pointing at RealmCard and RealmSetImage rows. An instance
 * of this class is a managed object whose accessors read and write its row through proxyState. It
 * fills columnInfo and proxyState from BaseRealm.objectContext on first use. Static methods handle
 * the table: createRealmObjectSchema and initTable build it, and validateTable checks an existing
 * file and returns the column indices the accessors use. The JSON, copy, insert and detached-copy
 * methods move whole objects between JSON, plain instances and rows, calling the card and
 * set-image proxies for the two lists. The identity maps passed as cache stop an object that
 * appears twice in a graph from being written or copied twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.talronor.cupclub.challenges.data.memo.RealmCard;
import com.talronor.cupclub.challenges.data.memo.RealmMemoData;
import com.talronor.cupclub.challenges.data.memo.RealmSetImage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of RealmMemoData: each realmGet$ and realmSet$ override works on the bound row
 * instead of Java fields, while the static methods work on whole objects or the table. An instance
 * is usable only once proxyState points at a realm and a row.
 */
public class RealmMemoDataRealmProxy extends RealmMemoData
	implements RealmObjectProxy, RealmMemoDataRealmProxyInterface {

    /**
     * Maps each of the eight model fields to its column index in the RealmMemoData table, so
     * accessors address a column by number instead of looking up its name on every call.
     */
    static final class RealmMemoDataColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions in class_RealmMemoData are looked up by name, so they stay correct
         * whatever order the columns have in the file.
         */
        public long backgroundIndex;
        public long tipIndex;
        public long timeToRememberIndex;
        public long timeToFinishIndex;
        public long cardsInSetIndex;
        public long columnsIndex;
        /**
         * These two point at link-list columns whose target rows live in the RealmCard and
         * RealmSetImage tables.
         */
        public long cardsIndex;
        public long setImagesIndex;

        /**
         * Resolves each field's column through getValidColumnIndex with the realm path and table.
         * Each result is stored in its typed field and also, under the field's name, in a map
         * given to setIndicesMap, so the same indices can be found by string name.
         */
        RealmMemoDataColumnInfo(String path, Table table) {
            // Sized for the eight fields registered below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.backgroundIndex = getValidColumnIndex(path, table, "RealmMemoData", "background");
            indicesMap.put("background", this.backgroundIndex);
            this.tipIndex = getValidColumnIndex(path, table, "RealmMemoData", "tip");
            indicesMap.put("tip", this.tipIndex);
            this.timeToRememberIndex = getValidColumnIndex(path, table, "RealmMemoData", "timeToRemember");
            indicesMap.put("timeToRemember", this.timeToRememberIndex);
            this.timeToFinishIndex = getValidColumnIndex(path, table, "RealmMemoData", "timeToFinish");
            indicesMap.put("timeToFinish", this.timeToFinishIndex);
            this.cardsInSetIndex = getValidColumnIndex(path, table, "RealmMemoData", "cardsInSet");
            indicesMap.put("cardsInSet", this.cardsInSetIndex);
            this.columnsIndex = getValidColumnIndex(path, table, "RealmMemoData", "columns");
            indicesMap.put("columns", this.columnsIndex);
            this.cardsIndex = getValidColumnIndex(path, table, "RealmMemoData", "cards");
            indicesMap.put("cards", this.cardsIndex);
            this.setImagesIndex = getValidColumnIndex(path, table, "RealmMemoData", "setImages");
            indicesMap.put("setImages", this.setImagesIndex);

            // Publishes the lookup by name to ColumnInfo; the typed fields above are what this
            // class's accessors read directly.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all eight indices and the name map with another info's values. It changes
         * this instance in place, so any proxy already holding it sees the new positions. The cast
         * throws ClassCastException if other belongs to a different model class.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final RealmMemoDataColumnInfo otherInfo = (RealmMemoDataColumnInfo) other;
            this.backgroundIndex = otherInfo.backgroundIndex;
            this.tipIndex = otherInfo.tipIndex;
            this.timeToRememberIndex = otherInfo.timeToRememberIndex;
            this.timeToFinishIndex = otherInfo.timeToFinishIndex;
            this.cardsInSetIndex = otherInfo.cardsInSetIndex;
            this.columnsIndex = otherInfo.columnsIndex;
            this.cardsIndex = otherInfo.cardsIndex;
            this.setImagesIndex = otherInfo.setImagesIndex;

            // The map is taken over from other rather than rebuilt.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of ColumnInfo.clone so callers get this class back without a
         * cast.
         */
        @Override
        public final RealmMemoDataColumnInfo clone() {
            return (RealmMemoDataColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this object's table, taken from the object context at the same moment as
     * proxyState.
     */
    private RealmMemoDataColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes. It stays null until injectObjectContext
     * runs, which is why every accessor checks it first.
     */
    private ProxyState<RealmMemoData> proxyState;
    /**
     * Wrapper over the cards link list, created on the first realmGet$cards and reused afterwards.
     * It wraps the row's link view rather than a copy, so reusing it still reflects later changes
     * to the links.
     */
    private RealmList<RealmCard> cardsRealmList;
    /**
     * Same caching for the setImages link list.
     */
    private RealmList<RealmSetImage> setImagesRealmList;
    /**
     * Field names in declaration order, wrapped as unmodifiable so the list getFieldNames hands
     * out cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("background");
        fieldNames.add("tip");
        fieldNames.add("timeToRemember");
        fieldNames.add("timeToFinish");
        fieldNames.add("cardsInSet");
        fieldNames.add("columns");
        fieldNames.add("cards");
        fieldNames.add("setImages");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only io.realm code creates proxies, and it does so while
     * BaseRealm.objectContext holds the realm, row and construction options for the new object.
     * The superclass constructor runs first and may already have called an overridden setter,
     * which injects the context. Otherwise the context is injected here.
     */
    RealmMemoDataRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Ends the construction window. From here on, setters skip the default-value branch and
        // write through the checked row API.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context into this proxy: the column info, the realm, the row,
     * whether setters may write default values during construction, and which list fields they
     * must leave alone. It must run while that context still describes this object, which is why
     * the constructor and whichever accessor runs first call it.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmMemoDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmMemoData>(RealmMemoData.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Calls checkIfValid before reading, which throws if the realm can no longer be used, for
     * example after it is closed. A null column value comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$background() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgroundIndex);
    }

    /**
     * Has two paths. During construction the value is written only if default values are accepted;
     * it goes straight to the table, with the trailing true flag marking it as a default write,
     * and no realm check is made. After construction the realm is checked and the row's own setter
     * is used. Null writes a column null, which the nullable string column allows.
     */
    @SuppressWarnings("cast")
    public void realmSet$background(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backgroundIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backgroundIndex, (String) value);
        }
    }

    /**
     * Reads tip the same way as background: realm check first, then null passed through as is.
     */
    @SuppressWarnings("cast")
    public String realmGet$tip() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tipIndex);
    }

    /**
     * Same two-path write as realmSet$background, applied to the tip column.
     */
    @SuppressWarnings("cast")
    public void realmSet$tip(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tipIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tipIndex, row.getIndex(), (String) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tipIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tipIndex, (String) value);
        }
    }

    /**
     * Integers are stored as 64-bit longs and narrowed here. A stored value outside int range
     * wraps, e.g. 2147483648 reads back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$timeToRemember() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeToRememberIndex);
    }

    /**
     * The int is widened to long without loss. As a primitive it has no null case, unlike the
     * string setters.
     */
    @SuppressWarnings("cast")
    public void realmSet$timeToRemember(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default-value write, made while the model's constructor is still running and only
            // when defaults are accepted.
            row.getTable().setLong(columnInfo.timeToRememberIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeToRememberIndex, (long) value);
    }

    /**
     * Narrows the stored long exactly as realmGet$timeToRemember does.
     */
    @SuppressWarnings("cast")
    public int realmGet$timeToFinish() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeToFinishIndex);
    }

    /**
     * Same construction and post-construction paths as realmSet$timeToRemember, applied to
     * timeToFinish.
     */
    @SuppressWarnings("cast")
    public void realmSet$timeToFinish(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeToFinishIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeToFinishIndex, (long) value);
    }

    /**
     * Reads cardsInSet as a narrowed long, with the realm check first.
     */
    @SuppressWarnings("cast")
    public int realmGet$cardsInSet() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cardsInSetIndex);
    }

    /**
     * Writes cardsInSet through the same two paths as the other integer setters.
     */
    @SuppressWarnings("cast")
    public void realmSet$cardsInSet(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cardsInSetIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cardsInSetIndex, (long) value);
    }

    /**
     * Reads columns as a narrowed long, with the realm check first.
     */
    @SuppressWarnings("cast")
    public int realmGet$columns() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.columnsIndex);
    }

    /**
     * Writes columns through the same two paths as the other integer setters.
     */
    @SuppressWarnings("cast")
    public void realmSet$columns(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.columnsIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.columnsIndex, (long) value);
    }

    /**
     * Returns a live list over the row's cards links rather than a copy, so adding to or removing
     * from it changes the stored links directly. The realm is checked on each call, even when the
     * cached wrapper is returned.
     */
    public RealmList<RealmCard> realmGet$cards() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cardsRealmList != null) {
            return cardsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.cardsIndex);
            cardsRealmList = new RealmList<RealmCard>(RealmCard.class, linkView, proxyState.getRealm$realm());
            return cardsRealmList;
        }
    }

    /**
     * Replaces the row's cards links with the elements of value. During construction it returns
     * early when defaults are refused or cards is excluded, and it first turns an unmanaged list
     * into one whose unmanaged items are copied into the realm. It then clears the links and adds
     * each element's row index, so a null value leaves the list empty.
     */
    public void realmSet$cards(RealmList<RealmCard> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Cards is excluded when the JSON import will fill the list itself;
            // createOrUpdateUsingJsonObject adds cards to the exclude list whenever the JSON has
            // that key.
            if (proxyState.getExcludeFields$realm().contains("cards")) {
                return;
            }
            // An unmanaged list cannot be linked directly. Managed and null items are kept as they
            // are, while each unmanaged item gets its own row through copyToRealm, in the original
            // order. A managed list is used as given.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmCard> original = value;
                value = new RealmList<RealmCard>();
                for (RealmCard item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.cardsIndex);
        // Clearing first makes this a replacement, not a merge. The checks below run per element
        // after the clear, so an invalid element throws after the old links are gone and the
        // elements before it are already linked.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Only managed, still-valid objects have a row index that can be linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference, so an object from another instance is refused
            // even when both are open on the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the target's row index in the RealmCard table; the same object given
            // twice is linked twice.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same cached live-list behaviour as realmGet$cards, over the setImages links.
     */
    public RealmList<RealmSetImage> realmGet$setImages() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (setImagesRealmList != null) {
            return setImagesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.setImagesIndex);
            setImagesRealmList = new RealmList<RealmSetImage>(RealmSetImage.class, linkView, proxyState.getRealm$realm());
            return setImagesRealmList;
        }
    }

    /**
     * Replaces the setImages links exactly as realmSet$cards replaces cards. The steps are the
     * default and exclusion checks during construction, copying of unmanaged items, then a clear
     * and refill with checks on each element.
     */
    public void realmSet$setImages(RealmList<RealmSetImage> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("setImages")) {
                return;
            }
            // Unmanaged RealmSetImage items are copied into the realm one by one; managed and null
            // items are kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmSetImage> original = value;
                value = new RealmList<RealmSetImage>();
                for (RealmSetImage item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.setImagesIndex);
        // Clears before refilling, so a failing element leaves only the elements before it linked.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Adds the RealmMemoData class to realmSchema only if it is missing; otherwise it returns the
     * existing class unchanged. Each property takes the name, the type, then the primary-key,
     * indexed and required flags. Both strings are optional, all four integers are required, and
     * none is a primary key or indexed.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("RealmMemoData")) {
            realmObjectSchema = realmSchema.create("RealmMemoData");
            realmObjectSchema.add(new Property("background", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("tip", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("timeToRemember", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("timeToFinish", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("cardsInSet", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("columns", RealmFieldType.INTEGER, false, false, true));
            // A list property needs its target class object, so RealmCard is registered first when
            // absent and realmSchema.get below then finds it.
            if (!realmSchema.contains("RealmCard")) {
                RealmCardRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("cards", RealmFieldType.LIST, realmSchema.get("RealmCard")));
            // RealmSetImage is registered the same way before the setImages list is added.
            if (!realmSchema.contains("RealmSetImage")) {
                RealmSetImageRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("setImages", RealmFieldType.LIST, realmSchema.get("RealmSetImage")));
        } else {
            realmObjectSchema = realmSchema.get("RealmMemoData");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the class_RealmMemoData table with its eight columns only when the shared realm
     * lacks it. An existing table is returned without checking its columns, which is
     * validateTable's job. Strings are created nullable and integers not, matching what
     * validateTable later demands.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_RealmMemoData")) {
            // Columns are added in the same order as FIELD_NAMES.
            table = sharedRealm.getTable("class_RealmMemoData");
            table.addColumn(RealmFieldType.STRING, "background", true);
            table.addColumn(RealmFieldType.STRING, "tip", true);
            table.addColumn(RealmFieldType.INTEGER, "timeToRemember", false);
            table.addColumn(RealmFieldType.INTEGER, "timeToFinish", false);
            table.addColumn(RealmFieldType.INTEGER, "cardsInSet", false);
            table.addColumn(RealmFieldType.INTEGER, "columns", false);
            // A link column needs its target table to exist, so the RealmCard table is initialised
            // first if it is missing.
            if (!sharedRealm.hasTable("class_RealmCard")) {
                RealmCardRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "cards", sharedRealm.getTable("class_RealmCard"));
            // The RealmSetImage table is initialised the same way before the setImages link
            // column.
            if (!sharedRealm.hasTable("class_RealmSetImage")) {
                RealmSetImageRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "setImages", sharedRealm.getTable("class_RealmSetImage"));
            table.setPrimaryKey("");
        } else {
            table = sharedRealm.getTable("class_RealmMemoData");
        }
        return table;
    }

    /**
     * Checks the RealmMemoData table in an existing file against this model and returns the column
     * info for it. It throws RealmMigrationNeededException at the first mismatch. The checks run
     * in this order: table presence, column count, then presence, type and nullability for each
     * field, and for the two lists whether their target table has the expected class's schema.
     */
    public static RealmMemoDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmMemoData")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmMemoData' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmMemoData");
        final long columnCount = table.getColumnCount();
        // Fewer than eight columns always fails. More than eight fails unless allowExtraColumns is
        // true; then it is only logged, e.g. a table with nine columns passes this check.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Name-to-type map over all columns, extras included, so each field check below is a
        // single lookup.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability and link checks address columns by
        // these indices.
        final RealmMemoDataColumnInfo columnInfo = new RealmMemoDataColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("background")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'background' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("background") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'background' in existing Realm file.");
        }
        // The strings are optional in the model, so their columns must accept null; a non-nullable
        // column is reported as a required field.
        if (!table.isColumnNullable(columnInfo.backgroundIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'background' is required. Either set @Required to field 'background' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tip")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tipIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tip' is required. Either set @Required to field 'tip' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeToRemember")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeToRemember' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeToRemember") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'timeToRemember' in existing Realm file.");
        }
        // The integers are primitive in the model, so a nullable column is rejected, since a null
        // could not be returned as int.
        if (table.isColumnNullable(columnInfo.timeToRememberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeToRemember' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeToRemember' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeToFinish")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeToFinish' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeToFinish") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'timeToFinish' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timeToFinishIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeToFinish' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeToFinish' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cardsInSet")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cardsInSet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cardsInSet") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'cardsInSet' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.cardsInSetIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cardsInSet' does support null values in the existing Realm file. Use corresponding boxed type for field 'cardsInSet' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("columns")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'columns' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("columns") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'columns' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.columnsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'columns' does support null values in the existing Realm file. Use corresponding boxed type for field 'columns' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cards")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cards'");
        }
        if (columnTypes.get("cards") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmCard' for field 'cards'");
        }
        // The RealmCard table must exist before the link target's schema can be compared with it.
        if (!sharedRealm.hasTable("class_RealmCard")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmCard' for field 'cards'");
        }
        Table table_4 = sharedRealm.getTable("class_RealmCard");
        // The column's link target must have the same schema as class_RealmCard, so a list
        // pointing at some other class fails here.
        if (!table.getLinkTarget(columnInfo.cardsIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'cards': '" + table.getLinkTarget(columnInfo.cardsIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("setImages")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'setImages'");
        }
        if (columnTypes.get("setImages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmSetImage' for field 'setImages'");
        }
        // Same existence and schema checks for setImages against class_RealmSetImage.
        if (!sharedRealm.hasTable("class_RealmSetImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmSetImage' for field 'setImages'");
        }
        Table table_5 = sharedRealm.getTable("class_RealmSetImage");
        if (!table.getLinkTarget(columnInfo.setImagesIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'setImages': '" + table.getLinkTarget(columnInfo.setImagesIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Name of the table that backs this class, built from the class_ prefix used throughout this
     * class.
     */
    public static String getTableName() {
        return "class_RealmMemoData";
    }

    /**
     * Returns the shared unmodifiable list, in declaration order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row, because this class has no primary key; update is only passed on to
     * the card and set-image imports. Keys absent from json leave the row's default values in
     * place. A null for any integer key throws IllegalArgumentException after the row already
     * exists. Each list key present causes that list to be rebuilt from its array.
     */
    public static RealmMemoData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists named in the JSON are excluded from default values, so constructing the object
        // does not fill them before the import does.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("cards")) {
            excludeFields.add("cards");
        }
        if (json.has("setImages")) {
            excludeFields.add("setImages");
        }
        // The true argument accepts default values for every field except the excluded lists.
        RealmMemoData obj = realm.createObjectInternal(RealmMemoData.class, true, excludeFields);
        if (json.has("background")) {
            // A JSON null clears the string column; any other value is read with getString.
            if (json.isNull("background")) {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$background(null);
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$background((String) json.getString("background"));
            }
        }
        if (json.has("tip")) {
            if (json.isNull("tip")) {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$tip(null);
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$tip((String) json.getString("tip"));
            }
        }
        // Integers are read with getInt; a JSON null is rejected because these columns cannot hold
        // null.
        if (json.has("timeToRemember")) {
            if (json.isNull("timeToRemember")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeToRemember' to null.");
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$timeToRemember((int) json.getInt("timeToRemember"));
            }
        }
        if (json.has("timeToFinish")) {
            if (json.isNull("timeToFinish")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeToFinish' to null.");
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$timeToFinish((int) json.getInt("timeToFinish"));
            }
        }
        if (json.has("cardsInSet")) {
            if (json.isNull("cardsInSet")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cardsInSet' to null.");
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$cardsInSet((int) json.getInt("cardsInSet"));
            }
        }
        if (json.has("columns")) {
            if (json.isNull("columns")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'columns' to null.");
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$columns((int) json.getInt("columns"));
            }
        }
        if (json.has("cards")) {
            // A JSON null for cards clears the links by calling the setter with null.
            if (json.isNull("cards")) {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$cards(null);
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmGet$cards().clear();
                // The links are cleared just above, then each array element becomes a card added
                // in array order, e.g. an array of three objects leaves exactly three links.
                JSONArray array = json.getJSONArray("cards");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException
                    // otherwise.
                    RealmCard item = RealmCardRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmMemoDataRealmProxyInterface) obj).realmGet$cards().add(item);
                }
            }
        }
        if (json.has("setImages")) {
            // Same null handling and rebuild for setImages.
            if (json.isNull("setImages")) {
                ((RealmMemoDataRealmProxyInterface) obj).realmSet$setImages(null);
            } else {
                ((RealmMemoDataRealmProxyInterface) obj).realmGet$setImages().clear();
                JSONArray array = json.getJSONArray("setImages");
                for (int i = 0; i < array.length(); i++) {
                    RealmSetImage item = RealmSetImageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RealmMemoDataRealmProxyInterface) obj).realmGet$setImages().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a plain RealmMemoData from the stream and copies it into realm only after the whole
     * object is read, so an error partway adds no RealmMemoData row. Unknown keys are skipped
     * along with their values. A null for an integer key is consumed and then rejected with
     * IllegalArgumentException.
     */
    @TargetApi(11)
    public static RealmMemoData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain model instance: the setters below fill its own fields, not a row.
        RealmMemoData obj = new RealmMemoData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("background")) {
                // peek followed by skipValue consumes a JSON null, so the reader stays positioned
                // at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$background(null);
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$background((String) reader.nextString());
                }
            } else if (name.equals("tip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$tip(null);
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$tip((String) reader.nextString());
                }
            } else if (name.equals("timeToRemember")) {
                // The null is consumed before throwing, but parsing stops at this point.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeToRemember' to null.");
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$timeToRemember((int) reader.nextInt());
                }
            } else if (name.equals("timeToFinish")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeToFinish' to null.");
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$timeToFinish((int) reader.nextInt());
                }
            } else if (name.equals("cardsInSet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cardsInSet' to null.");
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$cardsInSet((int) reader.nextInt());
                }
            } else if (name.equals("columns")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'columns' to null.");
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$columns((int) reader.nextInt());
                }
            } else if (name.equals("cards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$cards(null);
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$cards(new RealmList<RealmCard>());
                    // The empty list set just above gives realmGet$cards a list to add to, and
                    // each array element is then read as one card.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCard item = RealmCardRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmMemoDataRealmProxyInterface) obj).realmGet$cards().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next key.
                    reader.endArray();
                }
            } else if (name.equals("setImages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$setImages(null);
                } else {
                    ((RealmMemoDataRealmProxyInterface) obj).realmSet$setImages(new RealmList<RealmSetImage>());
                    // Same array handling for setImages.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmSetImage item = RealmSetImageRealmProxy.createUsingJsonStream(realm, reader);
                        ((RealmMemoDataRealmProxyInterface) obj).realmGet$setImages().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue also skips nested objects and arrays under unrecognised keys.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the finished object graph into rows, and the managed result is
        // returned.
        RealmMemoData managedObj = realm.copyToRealm(obj);
        return managedObj;
    }

    /**
     * Returns a managed RealmMemoData for object in realm. Objects tied to a Realm on another
     * thread are refused, and objects already managed by a Realm on the same file are returned
     * unchanged. Otherwise an earlier copy from cache is reused, or copy makes a new one.
     */
    public static RealmMemoData copyOrUpdate(Realm realm, RealmMemoData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // threadId is compared with the target realm's, so a managed object from another thread
        // throws IllegalArgumentException.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Because only the path is compared, an object from a different Realm instance on the same
        // file and thread counts as already stored.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed objects made for them in the current operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmMemoData) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies the six scalar fields. It then rebuilds both lists, reusing
     * cached copies or copying items through the card and set-image proxies.
     */
    public static RealmMemoData copy(Realm realm, RealmMemoData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmMemoData) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            RealmMemoData realmObject = realm.createObjectInternal(RealmMemoData.class, false, Collections.<String>emptyList());
            // Registered before the lists are walked, so a reference back to newObject from a
            // nested item resolves to this row instead of being copied again without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$background(((RealmMemoDataRealmProxyInterface) newObject).realmGet$background());
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$tip(((RealmMemoDataRealmProxyInterface) newObject).realmGet$tip());
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$timeToRemember(((RealmMemoDataRealmProxyInterface) newObject).realmGet$timeToRemember());
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$timeToFinish(((RealmMemoDataRealmProxyInterface) newObject).realmGet$timeToFinish());
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$cardsInSet(((RealmMemoDataRealmProxyInterface) newObject).realmGet$cardsInSet());
            ((RealmMemoDataRealmProxyInterface) realmObject).realmSet$columns(((RealmMemoDataRealmProxyInterface) newObject).realmGet$columns());

            // A null source list leaves the new row's cards empty; otherwise items are linked in
            // source order.
            RealmList<RealmCard> cardsList = ((RealmMemoDataRealmProxyInterface) newObject).realmGet$cards();
            if (cardsList != null) {
                RealmList<RealmCard> cardsRealmList = ((RealmMemoDataRealmProxyInterface) realmObject).realmGet$cards();
                for (int i = 0; i < cardsList.size(); i++) {
                    RealmCard cardsItem = cardsList.get(i);
                    // An item already in cache is linked to its existing copy instead of being
                    // copied again.
                    RealmCard cachecards = (RealmCard) cache.get(cardsItem);
                    if (cachecards != null) {
                        cardsRealmList.add(cachecards);
                    } else {
                        cardsRealmList.add(RealmCardRealmProxy.copyOrUpdate(realm, cardsList.get(i), update, cache));
                    }
                }
            }

            // setImages is rebuilt the same way as cards.
            RealmList<RealmSetImage> setImagesList = ((RealmMemoDataRealmProxyInterface) newObject).realmGet$setImages();
            if (setImagesList != null) {
                RealmList<RealmSetImage> setImagesRealmList = ((RealmMemoDataRealmProxyInterface) realmObject).realmGet$setImages();
                for (int i = 0; i < setImagesList.size(); i++) {
                    RealmSetImage setImagesItem = setImagesList.get(i);
                    RealmSetImage cachesetImages = (RealmSetImage) cache.get(setImagesItem);
                    if (cachesetImages != null) {
                        setImagesRealmList.add(cachesetImages);
                    } else {
                        setImagesRealmList.add(RealmSetImageRealmProxy.copyOrUpdate(realm, setImagesList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes object straight into the native table without creating a managed proxy and returns
     * its row index. An object already managed by a Realm on the same file is not written again;
     * its current row index is returned instead. Child items are linked by their row index from
     * cache or inserted recursively through the card and set-image proxies.
     */
    public static long insert(Realm realm, RealmMemoData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmMemoData.class);
        // Raw native pointer for the static Table calls below; the trailing false on each setter
        // marks a normal write, not a default one.
        long tableNativePtr = table.getNativeTablePointer();
        RealmMemoDataColumnInfo columnInfo = (RealmMemoDataColumnInfo) realm.schema.getColumnInfo(RealmMemoData.class);
        // Adds one empty row at the end and returns its index, e.g. 4 when the table held rows 0
        // to 3.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Registered before the lists, so a cycle through a child back to object reuses this row
        // index.
        cache.put(object, rowIndex);
        String realmGet$background = ((RealmMemoDataRealmProxyInterface)object).realmGet$background();
        // Null strings are not written, so the column keeps whatever the empty row started with.
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
        }
        String realmGet$tip = ((RealmMemoDataRealmProxyInterface)object).realmGet$tip();
        if (realmGet$tip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipIndex, rowIndex, realmGet$tip, false);
        }
        // Primitive ints have no null case and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToRememberIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToRemember(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToFinishIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToFinish(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardsInSetIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$cardsInSet(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.columnsIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$columns(), false);

        RealmList<RealmCard> cardsList = ((RealmMemoDataRealmProxyInterface) object).realmGet$cards();
        if (cardsList != null) {
            // The native link view is opened only when the source list exists, and it must be
            // released with nativeClose once filled.
            long cardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cardsIndex, rowIndex);
            for (RealmCard cardsItem : cardsList) {
                // Items already inserted in this operation are linked by their cached index rather
                // than inserted a second time.
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    cacheItemIndexcards = RealmCardRealmProxy.insert(realm, cardsItem, cache);
                }
                LinkView.nativeAdd(cardsNativeLinkViewPtr, cacheItemIndexcards);
            }
            // Releases the link-view handle opened above.
            LinkView.nativeClose(cardsNativeLinkViewPtr);
        }

        RealmList<RealmSetImage> setImagesList = ((RealmMemoDataRealmProxyInterface) object).realmGet$setImages();
        if (setImagesList != null) {
            long setImagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.setImagesIndex, rowIndex);
            for (RealmSetImage setImagesItem : setImagesList) {
                Long cacheItemIndexsetImages = cache.get(setImagesItem);
                if (cacheItemIndexsetImages == null) {
                    cacheItemIndexsetImages = RealmSetImageRealmProxy.insert(realm, setImagesItem, cache);
                }
                LinkView.nativeAdd(setImagesNativeLinkViewPtr, cacheItemIndexsetImages);
            }
            LinkView.nativeClose(setImagesNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are fetched once, then each object
     * is written as in the single insert. Objects already in cache are skipped, and objects
     * managed by a Realm on the same file only have their existing row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmMemoData.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmMemoDataColumnInfo columnInfo = (RealmMemoDataColumnInfo) realm.schema.getColumnInfo(RealmMemoData.class);
        RealmMemoData object = null;
        while (objects.hasNext()) {
            object = (RealmMemoData) objects.next();
            // Skipping objects already in cache means a duplicate in the iterator adds only one
            // row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the index lets later children that reference this object link to
                    // its existing row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$background = ((RealmMemoDataRealmProxyInterface)object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
                }
                String realmGet$tip = ((RealmMemoDataRealmProxyInterface)object).realmGet$tip();
                if (realmGet$tip != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipIndex, rowIndex, realmGet$tip, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToRememberIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToRemember(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToFinishIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToFinish(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cardsInSetIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$cardsInSet(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.columnsIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$columns(), false);

                RealmList<RealmCard> cardsList = ((RealmMemoDataRealmProxyInterface) object).realmGet$cards();
                if (cardsList != null) {
                    long cardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cardsIndex, rowIndex);
                    for (RealmCard cardsItem : cardsList) {
                        Long cacheItemIndexcards = cache.get(cardsItem);
                        if (cacheItemIndexcards == null) {
                            cacheItemIndexcards = RealmCardRealmProxy.insert(realm, cardsItem, cache);
                        }
                        LinkView.nativeAdd(cardsNativeLinkViewPtr, cacheItemIndexcards);
                    }
                    LinkView.nativeClose(cardsNativeLinkViewPtr);
                }

                RealmList<RealmSetImage> setImagesList = ((RealmMemoDataRealmProxyInterface) object).realmGet$setImages();
                if (setImagesList != null) {
                    long setImagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.setImagesIndex, rowIndex);
                    for (RealmSetImage setImagesItem : setImagesList) {
                        Long cacheItemIndexsetImages = cache.get(setImagesItem);
                        if (cacheItemIndexsetImages == null) {
                            cacheItemIndexsetImages = RealmSetImageRealmProxy.insert(realm, setImagesItem, cache);
                        }
                        LinkView.nativeAdd(setImagesNativeLinkViewPtr, cacheItemIndexsetImages);
                    }
                    LinkView.nativeClose(setImagesNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Works like insert, but null strings are written as explicit nulls, and both link lists are
     * cleared and then refilled with children going through insertOrUpdate. Without a primary key
     * there is no row to match, so a new row is added for every object not already managed on this
     * file.
     */
    public static long insertOrUpdate(Realm realm, RealmMemoData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmMemoData.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmMemoDataColumnInfo columnInfo = (RealmMemoDataColumnInfo) realm.schema.getColumnInfo(RealmMemoData.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$background = ((RealmMemoDataRealmProxyInterface)object).realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
        } else {
            // Explicit null write, unlike insert, which leaves the column untouched for a null
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundIndex, rowIndex, false);
        }
        String realmGet$tip = ((RealmMemoDataRealmProxyInterface)object).realmGet$tip();
        if (realmGet$tip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tipIndex, rowIndex, realmGet$tip, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tipIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToRememberIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToRemember(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeToFinishIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToFinish(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cardsInSetIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$cardsInSet(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.columnsIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$columns(), false);

        // The link view is opened even when the source list is null; it is cleared, filled if
        // there are items, and always closed.
        long cardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cardsIndex, rowIndex);
        LinkView.nativeClear(cardsNativeLinkViewPtr);
        RealmList<RealmCard> cardsList = ((RealmMemoDataRealmProxyInterface) object).realmGet$cards();
        if (cardsList != null) {
            for (RealmCard cardsItem : cardsList) {
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    // Children go through the card proxy's insertOrUpdate rather than its insert.
                    cacheItemIndexcards = RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                }
                LinkView.nativeAdd(cardsNativeLinkViewPtr, cacheItemIndexcards);
            }
        }
        LinkView.nativeClose(cardsNativeLinkViewPtr);

        long setImagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.setImagesIndex, rowIndex);
        LinkView.nativeClear(setImagesNativeLinkViewPtr);
        RealmList<RealmSetImage> setImagesList = ((RealmMemoDataRealmProxyInterface) object).realmGet$setImages();
        if (setImagesList != null) {
            for (RealmSetImage setImagesItem : setImagesList) {
                Long cacheItemIndexsetImages = cache.get(setImagesItem);
                if (cacheItemIndexsetImages == null) {
                    cacheItemIndexsetImages = RealmSetImageRealmProxy.insertOrUpdate(realm, setImagesItem, cache);
                }
                LinkView.nativeAdd(setImagesNativeLinkViewPtr, cacheItemIndexsetImages);
            }
        }
        LinkView.nativeClose(setImagesNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmMemoData.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmMemoDataColumnInfo columnInfo = (RealmMemoDataColumnInfo) realm.schema.getColumnInfo(RealmMemoData.class);
        RealmMemoData object = null;
        while (objects.hasNext()) {
            object = (RealmMemoData) objects.next();
            // Objects already in cache are skipped, so duplicates produce a single row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$background = ((RealmMemoDataRealmProxyInterface)object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundIndex, rowIndex, realmGet$background, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundIndex, rowIndex, false);
                }
                String realmGet$tip = ((RealmMemoDataRealmProxyInterface)object).realmGet$tip();
                if (realmGet$tip != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tipIndex, rowIndex, realmGet$tip, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tipIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToRememberIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToRemember(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeToFinishIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$timeToFinish(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cardsInSetIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$cardsInSet(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.columnsIndex, rowIndex, ((RealmMemoDataRealmProxyInterface)object).realmGet$columns(), false);

                // Each new row's link views are opened, cleared, filled and closed within the loop
                // body.
                long cardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.cardsIndex, rowIndex);
                LinkView.nativeClear(cardsNativeLinkViewPtr);
                RealmList<RealmCard> cardsList = ((RealmMemoDataRealmProxyInterface) object).realmGet$cards();
                if (cardsList != null) {
                    for (RealmCard cardsItem : cardsList) {
                        Long cacheItemIndexcards = cache.get(cardsItem);
                        if (cacheItemIndexcards == null) {
                            cacheItemIndexcards = RealmCardRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                        }
                        LinkView.nativeAdd(cardsNativeLinkViewPtr, cacheItemIndexcards);
                    }
                }
                LinkView.nativeClose(cardsNativeLinkViewPtr);

                long setImagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.setImagesIndex, rowIndex);
                LinkView.nativeClear(setImagesNativeLinkViewPtr);
                RealmList<RealmSetImage> setImagesList = ((RealmMemoDataRealmProxyInterface) object).realmGet$setImages();
                if (setImagesList != null) {
                    for (RealmSetImage setImagesItem : setImagesList) {
                        Long cacheItemIndexsetImages = cache.get(setImagesItem);
                        if (cacheItemIndexsetImages == null) {
                            cacheItemIndexsetImages = RealmSetImageRealmProxy.insertOrUpdate(realm, setImagesItem, cache);
                        }
                        LinkView.nativeAdd(setImagesNativeLinkViewPtr, cacheItemIndexsetImages);
                    }
                }
                LinkView.nativeClose(setImagesNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth levels of links, and returns null
     * beyond that depth or for a null input. cache holds each copy together with the shallowest
     * depth at which it has been filled.
     */
    public static RealmMemoData createDetachedCopy(RealmMemoData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0 the root is copied with both lists set to null; with maxDepth 1 its
        // cards and setImages are also copied, at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmMemoData unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmMemoData)cachedObject.object;
            }
            // Example: an object first seen at depth 2 and now reached at depth 1 fails the reuse
            // test. The same unmanaged instance is refilled and minDepth becomes 1, so its lists
            // can go one level deeper.
            unmanagedObject = (RealmMemoData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new RealmMemoData();
            // Cached before the lists are copied, so a link back to realmObject from deeper down
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$background(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$background());
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$tip(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$tip());
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$timeToRemember(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$timeToRemember());
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$timeToFinish(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$timeToFinish());
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$cardsInSet(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$cardsInSet());
        ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$columns(((RealmMemoDataRealmProxyInterface) realmObject).realmGet$columns());

        // Deep copy of cards
        if (currentDepth == maxDepth) {
            ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$cards(null);
        } else {
            // Reached only when currentDepth is below maxDepth, so nextDepth never exceeds
            // maxDepth and the depth limit does not null a card here.
            RealmList<RealmCard> managedcardsList = ((RealmMemoDataRealmProxyInterface) realmObject).realmGet$cards();
            RealmList<RealmCard> unmanagedcardsList = new RealmList<RealmCard>();
            ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$cards(unmanagedcardsList);
            int nextDepth = currentDepth + 1;
            int size = managedcardsList.size();
            for (int i = 0; i < size; i++) {
                RealmCard item = RealmCardRealmProxy.createDetachedCopy(managedcardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcardsList.add(item);
            }
        }

        // Deep copy of setImages
        if (currentDepth == maxDepth) {
            ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$setImages(null);
        } else {
            // setImages follows the same depth rule as cards.
            RealmList<RealmSetImage> managedsetImagesList = ((RealmMemoDataRealmProxyInterface) realmObject).realmGet$setImages();
            RealmList<RealmSetImage> unmanagedsetImagesList = new RealmList<RealmSetImage>();
            ((RealmMemoDataRealmProxyInterface) unmanagedObject).realmSet$setImages(unmanagedsetImagesList);
            int nextDepth = currentDepth + 1;
            int size = managedsetImagesList.size();
            for (int i = 0; i < size; i++) {
                RealmSetImage item = RealmSetImageRealmProxy.createDetachedCopy(managedsetImagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsetImagesList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Returns a one-line summary, or "Invalid object" once the object is no longer valid. Null
     * strings print as null, and lists print only their type and size, e.g.
     * {cards:RealmList<RealmCard>[3]}, so linked objects are not expanded.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMemoData = [");
        stringBuilder.append("{background:");
        stringBuilder.append(realmGet$background() != null ? realmGet$background() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tip:");
        stringBuilder.append(realmGet$tip() != null ? realmGet$tip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeToRemember:");
        stringBuilder.append(realmGet$timeToRemember());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeToFinish:");
        stringBuilder.append(realmGet$timeToFinish());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardsInSet:");
        stringBuilder.append(realmGet$cardsInSet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{columns:");
        stringBuilder.append(realmGet$columns());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cards:");
        stringBuilder.append("RealmList<RealmCard>[").append(realmGet$cards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{setImages:");
        stringBuilder.append("RealmList<RealmSetImage>[").append(realmGet$setImages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the static copy and insert methods access to this object's realm and
     * row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the object's location (realm path, table name and row index), not its field values,
     * matching equals. The row index is folded into an int by XOR-ing its high and low halves,
     * e.g. 4294967297 gives 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row of the same table in Realms with the
     * same path. Field values are not compared, so two rows holding identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain RealmMemoData never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmMemoDataRealmProxy aRealmMemoData = (RealmMemoDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmMemoData.proxyState.getRealm$realm().getPath();
        // Paths compare with null treated as equal only to null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmMemoData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmMemoData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
