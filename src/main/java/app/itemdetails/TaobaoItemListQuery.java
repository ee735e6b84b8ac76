/*
 * Defines a GraphQL query that takes two optional string variables and returns a nullable list of
 * item objects, each with a type name, title, custom LONG id, link and list of image strings.
 * Requests flow from the builder or constructor into the Variables class, whose valueMap() and
 * marshaller() hold the same keys, and on through OperationRequestBodyComposer. Replies go through
 * SimpleOperationResponseParser to the Data mapper, which uses one item mapper for every list
 * element. The index order of each FIELDS array is shared by the matching marshaller and mapper,
 * and both Data and item objects cache toString and hashCode on first use.
 */
package app.itemdetails;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.loanhome.bearbill.type.CustomType;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaobaoItemListQuery implements Query<TaobaoItemListQuery.TaobaoItemListData, TaobaoItemListQuery.TaobaoItemListData, TaobaoItemListQuery.TaobaoItemListVariables> {
    /**
     * Returned unchanged by operationId(). It is kept apart from OPERATION_TEXT, so editing the
     * document does not change it.
     */
    public static final String OPERATION_ID = "29303da073243341bbb73a512b96c6612ac888324de482e547dcccb0d7f37dc4";

    /**
     * The five selected fields match the item FIELDS indices 0 to 4. __typename must stay selected
     * because the item constructor rejects a null type name.
     */
    public static final String OPERATION_TEXT = QueryDocumentMinifier.minify(
            "query taobaoItemList($deviceValue:String, $deviceType: String) {\n"
                    + "  taobaoItemList(deviceValue:$deviceValue, deviceType:$deviceType) {\n"
                    + "    __typename\n"
                    + "    title\n"
                    + "    itemId\n"
                    + "    clickUrl\n"
                    + "    smallImages\n"
                    + "  }\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "taobaoItemList";
        }
    };

    public final TaobaoItemListQuery.TaobaoItemListVariables variables;

    /**
     * Checks run deviceValue first, so when both Inputs are null, the error names deviceValue.
     */
    public TaobaoItemListQuery(@NotNull Input<String> deviceValue, @NotNull Input<String> deviceType) {
        Utils.checkNotNull(deviceValue, "deviceValue == null");
        Utils.checkNotNull(deviceType, "deviceType == null");
        // The arguments are passed in the order deviceValue, deviceType. The Variables constructor
        // takes the same order, so swapping them here would send each value under the other name.
        variables = new TaobaoItemListQuery.TaobaoItemListVariables(deviceValue, deviceType);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return OPERATION_TEXT;
    }

    public TaobaoItemListQuery.TaobaoItemListData wrapData(TaobaoItemListQuery.TaobaoItemListData data) {
        return data;
    }

    /**
     * Same as composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT): no data wrapper, query document included.
     */
    @NotNull
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    public ByteString composeRequestBody(boolean withDataWrapper, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, withDataWrapper, withQueryDocument, scalarTypeAdapters);
    }

    @NotNull
    public Response<TaobaoItemListQuery.TaobaoItemListData> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reads the JSON reply and builds Data with responseFieldMapper() and the given adapters.
        // The adapters decide how the LONG custom field in each item is turned into an object.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    public Response<TaobaoItemListQuery.TaobaoItemListData> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are copied into a new okio Buffer to reuse the BufferedSource overload. The
        // ByteString itself is left unchanged.
        return this.parse((new Buffer()).write(byteString), scalarTypeAdapters);
    }

    /**
     * Without an adapter argument, ScalarTypeAdapters.DEFAULT is used.
     */
    @NotNull
    public Response<TaobaoItemListQuery.TaobaoItemListData> parse(@NotNull BufferedSource source) throws IOException {
        return this.parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public Response<TaobaoItemListQuery.TaobaoItemListData> parse(@NotNull ByteString byteString) throws IOException {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public TaobaoItemListQuery.TaobaoItemListVariables variables() {
        return variables;
    }

    public ResponseFieldMapper<TaobaoItemListQuery.TaobaoItemListData> responseFieldMapper() {
        // Returns a new mapper each time. It creates its own item mapper, so separate parses share
        // no mapper objects.
        return new TaobaoItemListQuery.TaobaoItemListData.TaobaoItemListDataMapper();
    }

    public static TaobaoItemListQuery.TaobaoItemListBuilder builder() {
        return new TaobaoItemListQuery.TaobaoItemListBuilder();
    }

    public static final class TaobaoItemListVariables extends Operation.Variables {
        public final Input<String> deviceValue;

        public final Input<String> deviceType;

        /**
         * LinkedHashMap keeps deviceValue ahead of deviceType when both are present. Transient, so
         * it is left out of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public TaobaoItemListVariables(Input<String> deviceValue, Input<String> deviceType) {
            this.deviceValue = deviceValue;
            this.deviceType = deviceType;
            // Each key is added only when its own defined flag is true. So valueMap() can hold zero, one or
            // both keys, and a key that is present can map to null.
            if (deviceValue.defined) {
                valueMap.put("deviceValue", deviceValue.value);
            }

            if (deviceType.defined) {
                valueMap.put("deviceType", deviceType.value);
            }

        }

        public Input<String> getDeviceType() {
            return deviceType;
        }

        public Input<String> getDeviceValue() {
            return deviceValue;
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add keys the marshaller would not write.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Same conditions and order as the constructor. If one side writes a key the
                    // other omits, the written variables and valueMap() disagree, so edit them together.
                    if (deviceValue.defined) {
                        writer.writeString("deviceValue", deviceValue.value);
                    }

                    if (deviceType.defined) {
                        writer.writeString("deviceType", deviceType.value);
                    }

                }
            };
        }
    }

    /**
     * Each setter returns the builder for chaining. Calling a setter twice keeps only the last
     * value.
     */
    public static final class TaobaoItemListBuilder {
        /**
         * Both fields start as Input.absent(), and any field left unset reaches the query as that value.
         */
        public Input<String> deviceValue = Input.absent();

        public Input<String> deviceType = Input.absent();

        public TaobaoItemListBuilder() {
        }

        /**
         * The String setters accept null and wrap the value with Input.fromNullable. The Input overloads below
         * store a value that is already wrapped.
         */
        public TaobaoItemListQuery.TaobaoItemListBuilder setDeviceType(@Nullable String deviceType) {
            this.deviceType = Input.fromNullable(deviceType);
            return this;
        }

        public TaobaoItemListQuery.TaobaoItemListBuilder setDeviceValue(@Nullable String deviceValue) {
            this.deviceValue = Input.fromNullable(deviceValue);
            return this;
        }

        public TaobaoItemListQuery.TaobaoItemListBuilder setDeviceType(@NotNull Input<String> deviceType) {
            // A null Input fails here at once. A null String passed to the other overload is
            // accepted instead.
            this.deviceType = Utils.checkNotNull(deviceType, "deviceType == null");
            return this;
        }

        public TaobaoItemListQuery.TaobaoItemListBuilder setDeviceValue(@NotNull Input<String> deviceValue) {
            this.deviceValue = Utils.checkNotNull(deviceValue, "deviceValue == null");
            return this;
        }

        public TaobaoItemListQuery build() {
            // Passes deviceValue first to match the constructor. Each call builds a separate query
            // from the builder's current fields.
            return new TaobaoItemListQuery(this.deviceValue, this.deviceType);
        }
    }

    public static class TaobaoItemListData implements Operation.Data {
        /**
         * A nullable list field whose argument map binds the deviceValue and deviceType arguments
         * to the variables of the same names. Both the marshaller and the mapper use it as
         * FIELDS[0].
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forList("taobaoItemList", "taobaoItemList", (new UnmodifiableMapBuilder<String, Object>(2)).put("deviceValue", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "deviceValue").build()).put("deviceType", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "deviceType").build()).build(), true, Collections.emptyList())
        };
        @Nullable
        public final List<TaobaoItemListQuery.TaobaoItemListItem> items;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        public TaobaoItemListData(@Nullable List<TaobaoItemListQuery.TaobaoItemListItem> items) {
            this.items = items;
        }

        @Nullable
        public List<TaobaoItemListQuery.TaobaoItemListItem> getItems() {
            return items;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Each element is written as a nested object through its own marshaller, so
                    // the list keeps its order and each item writes its five fields.
                    writer.writeList(TaobaoItemListQuery.TaobaoItemListData.FIELDS[0], items, new ResponseWriter.ListWriter() {
                        public void write(List list, ResponseWriter.ListItemWriter writer) {
                            Iterator iterator = list.iterator();

                            while (iterator.hasNext()) {
                                // Elements are cast to the item type and have marshaller() called
                                // on them, so the list must hold only non-null items.
                                TaobaoItemListQuery.TaobaoItemListItem item = (TaobaoItemListQuery.TaobaoItemListItem) iterator.next();
                                writer.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // Relies on the list's own toString, which calls toString on each item and so
                // fills each item's cache too.
                this.$toString = "Data{taobaoItemList=" + this.items + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof TaobaoItemListQuery.TaobaoItemListData) {
                    TaobaoItemListQuery.TaobaoItemListData other = (TaobaoItemListQuery.TaobaoItemListData) o;
                    // List.equals compares element by element in order, so the same items in a
                    // different order are not equal.
                    return this.items == null ? other.items == null : this.items.equals(other.items);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // For a null list the hash is 1 * 1000003 ^ 0 = 1000003. Otherwise it depends on
                // every item's hashCode.
                h ^= this.items == null ? 0 : this.items.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class TaobaoItemListDataMapper implements ResponseFieldMapper<TaobaoItemListData> {
            /**
             * Created once per Data mapper and reused for every list element. This works because
             * the item mapper keeps no state between calls.
             */
            public final TaobaoItemListItem.TaobaoItemListItemMapper itemMapper = new TaobaoItemListItem.TaobaoItemListItemMapper();

            public TaobaoItemListQuery.TaobaoItemListData map(ResponseReader reader) {
                // Each list element is read as a nested object and handed to itemMapper. The
                // resulting list keeps the order of the reply.
                List<TaobaoItemListItem> items = reader.readList(FIELDS[0], new ResponseReader.ListReader<TaobaoItemListItem>() {
                    public TaobaoItemListQuery.TaobaoItemListItem read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TaobaoItemListItem>() {
                            public TaobaoItemListItem read(ResponseReader reader) {
                                return itemMapper.map(reader);
                            }
                        });
                    }
                });
                return new TaobaoItemListQuery.TaobaoItemListData(items);
            }
        }
    }

    public static class TaobaoItemListItem {
        /**
         * Index order is the contract for the marshaller and the mapper. __typename is the only
         * entry marked non-null (false); the others are optional.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forCustomType("itemId", "itemId", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forString("clickUrl", "clickUrl", null, true, Collections.emptyList()),
                ResponseField.forList("smallImages", "smallImages", null, true, Collections.emptyList())
        };
        @NotNull
        public final String __typename;
        @Nullable
        public final String title;
        @Nullable
        public final Object itemId;
        @Nullable
        public final String clickUrl;
        @Nullable
        public final List<String> smallImages;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename goes through Utils.checkNotNull; every other argument may be null.
         */
        public TaobaoItemListItem(@NotNull String __typename, @Nullable String title, @Nullable Object itemId, @Nullable String clickUrl, @Nullable List<String> smallImages) {
            // Utils.checkNotNull throws at once if the reply lacked __typename, so a mapped item
            // always has one.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.title = title;
            this.itemId = itemId;
            this.clickUrl = clickUrl;
            this.smallImages = smallImages;
        }

        @NotNull
        public String get__typename() {
            return this.__typename;
        }

        @Nullable
        public String getTitle() {
            return this.title;
        }

        @Nullable
        public Object getItemId() {
            return this.itemId;
        }

        @Nullable
        public String getClickUrl() {
            return this.clickUrl;
        }

        @Nullable
        public List<String> getSmallImages() {
            return smallImages;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TaobaoItemListQuery.TaobaoItemListItem.FIELDS[0], TaobaoItemListQuery.TaobaoItemListItem.this.__typename);
                    writer.writeString(TaobaoItemListQuery.TaobaoItemListItem.FIELDS[1], TaobaoItemListQuery.TaobaoItemListItem.this.title);
                    // FIELDS[2] is the entry built with ResponseField.forCustomType and CustomType.LONG. This
                    // cast, and the matching one in the mapper, rely on it staying at index 2.
                    writer.writeCustom((ResponseField.CustomTypeField) TaobaoItemListQuery.TaobaoItemListItem.FIELDS[2], TaobaoItemListQuery.TaobaoItemListItem.this.itemId);
                    writer.writeString(TaobaoItemListQuery.TaobaoItemListItem.FIELDS[3], TaobaoItemListQuery.TaobaoItemListItem.this.clickUrl);
                    // Each element of smallImages is written as a plain string, in list order.
                    writer.writeList(TaobaoItemListQuery.TaobaoItemListItem.FIELDS[4], smallImages, new ResponseWriter.ListWriter() {
                        public void write(List list, ResponseWriter.ListItemWriter writer) {
                            for (String value : (List<String>) list) {
                                writer.writeString(value);
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // Built on the first call and then reused. All five fields are final, so the
                // cached text cannot go stale.
                this.$toString = "TaobaoItemList{__typename=" + this.__typename + ", title=" + this.title + ", itemId=" + this.itemId + ", clickUrl=" + this.clickUrl + ", smallImages=" + this.smallImages + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof TaobaoItemListQuery.TaobaoItemListItem) {
                    TaobaoItemListQuery.TaobaoItemListItem other = (TaobaoItemListQuery.TaobaoItemListItem) o;
                    // __typename is compared without a null check because the constructor forbids
                    // null. Each other field treats two nulls as equal.
                    return this.__typename.equals(other.__typename) && (this.title == null ? other.title == null : this.title.equals(other.title)) && (this.itemId == null ? other.itemId == null : this.itemId.equals(other.itemId)) && (this.clickUrl == null ? other.clickUrl == null : this.clickUrl.equals(other.clickUrl)) && (this.smallImages == null ? other.smallImages == null : this.smallImages.equals(other.smallImages));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Each of the five fields repeats the same step: multiply by 1000003, then XOR in
                // that field's hash, using 0 for null. Int overflow wraps silently, which does not
                // matter for a hash.
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.title == null ? 0 : this.title.hashCode();
                h *= 1000003;
                h ^= this.itemId == null ? 0 : this.itemId.hashCode();
                h *= 1000003;
                h ^= this.clickUrl == null ? 0 : this.clickUrl.hashCode();
                h *= 1000003;
                h ^= this.smallImages == null ? 0 : this.smallImages.hashCode();
                this.$hashCode = h;
                // Set after $hashCode, so a thread that sees the flag as true also reads the
                // stored hash.
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class TaobaoItemListItemMapper implements ResponseFieldMapper<TaobaoItemListItem> {
            public TaobaoItemListQuery.TaobaoItemListItem map(ResponseReader reader) {
                // Fields are read in FIELDS order 0 to 4. A null __typename here makes the
                // constructor below throw.
                String __typename = reader.readString(FIELDS[0]);
                String title = reader.readString(FIELDS[1]);
                Object itemId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                String clickUrl = reader.readString(FIELDS[3]);
                // Each element of the image list is read as a string. A null list in the reply
                // gives a null smallImages.
                List<String> smallImages = reader.readList(FIELDS[4], new ResponseReader.ListReader<String>() {
                    public String read(ResponseReader.ListItemReader reader) {
                        return reader.readString();
                    }
                });
                return new TaobaoItemListQuery.TaobaoItemListItem(__typename, title, itemId, clickUrl, smallImages);
            }
        }
    }
}
