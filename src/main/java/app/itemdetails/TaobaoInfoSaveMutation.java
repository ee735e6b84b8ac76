/*
 * Defines one GraphQL mutation for the Apollo runtime: the document text, a fixed operation id,
 * the operation name, the single optional sessionKey variable and the mapping of the reply. A
 * caller makes an instance through the constructor or the builder, and the library then reads
 * variables() and marshaller() to write the request, either by itself or through
 * composeRequestBody. The parse overloads hand the reply to SimpleOperationResponseParser, which
 * calls responseFieldMapper() to turn the one nullable string field into a Data object. The name
 * sessionKey has to agree in three places: the document, the Variables class and the argument map
 * in the Data FIELDS.
 */
package app.itemdetails;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaobaoInfoSaveMutation implements Mutation<TaobaoInfoSaveMutation.TaobaoInfoSaveData, TaobaoInfoSaveMutation.TaobaoInfoSaveData, TaobaoInfoSaveMutation.TaobaoInfoSaveVariables> {
    /**
     * Returned unchanged by operationId(). It is stored apart from OPERATION_TEXT, so editing the
     * document does not change this value.
     */
    public static final String OPERATION_ID = "d4034f4f4726f84e02a215674065dcdb6ac82bad58bdea06bad5b6ac469a3a3b";

    /**
     * Minified once, when the class loads. The argument is bound to $sessionKey, so the key
     * written by the Variables marshaller must keep that exact name.
     */
    public static final String OPERATION_TEXT = QueryDocumentMinifier.minify(
            "mutation taobaoInfoSave($sessionKey:String) {\n"
                    + "  taobaoInfoSave(sessionKey:$sessionKey)\n"
                    + "}");

    /**
     * The name returned here matches the name that follows the word mutation in OPERATION_TEXT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "taobaoInfoSave";
        }
    };

    public final TaobaoInfoSaveMutation.TaobaoInfoSaveVariables variables;

    /**
     * Only a null Input is rejected; a defined Input may still carry a null value. An absent Input
     * leaves sessionKey out of both valueMap() and the written variables.
     */
    public TaobaoInfoSaveMutation(@NotNull Input<String> sessionKey) {
        Utils.checkNotNull(sessionKey, "sessionKey == null");
        variables = new TaobaoInfoSaveMutation.TaobaoInfoSaveVariables(sessionKey);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return OPERATION_TEXT;
    }

    /**
     * The Data type and the wrapped type are the same class, so nothing needs converting.
     */
    public TaobaoInfoSaveMutation.TaobaoInfoSaveData wrapData(TaobaoInfoSaveMutation.TaobaoInfoSaveData data) {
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
    public Response<TaobaoInfoSaveMutation.TaobaoInfoSaveData> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    public Response<TaobaoInfoSaveMutation.TaobaoInfoSaveData> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are copied into a fresh okio Buffer so the BufferedSource overload can read
        // them. The ByteString passed in is not consumed.
        return this.parse((new Buffer()).write(byteString), scalarTypeAdapters);
    }

    /**
     * Overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    @NotNull
    public Response<TaobaoInfoSaveMutation.TaobaoInfoSaveData> parse(@NotNull BufferedSource source) throws IOException {
        return this.parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public Response<TaobaoInfoSaveMutation.TaobaoInfoSaveData> parse(@NotNull ByteString byteString) throws IOException {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public TaobaoInfoSaveMutation.TaobaoInfoSaveVariables variables() {
        return variables;
    }

    public ResponseFieldMapper<TaobaoInfoSaveMutation.TaobaoInfoSaveData> responseFieldMapper() {
        // Returns a new mapper on each call. The mapper holds no state, so separate responses
        // share nothing.
        return new TaobaoInfoSaveMutation.TaobaoInfoSaveData.TaobaoInfoSaveDataMapper();
    }

    public static TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder builder() {
        return new TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder();
    }

    public static final class TaobaoInfoSaveVariables extends Operation.Variables {
        public final Input<String> sessionKey;

        /**
         * LinkedHashMap keeps insertion order. Marked transient, so it is not part of Java
         * serialization of the variables.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public TaobaoInfoSaveVariables(Input<String> sessionKey) {
            this.sessionKey = sessionKey;
            // The key is added only when sessionKey.defined is true, so the map can lack it entirely.
            // When it is added, its value can still be null.
            if (sessionKey.defined) {
                valueMap.put("sessionKey", sessionKey.value);
            }
        }

        public Input<String> getSessionKey() {
            return sessionKey;
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or remove the sessionKey entry after
            // construction.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // This uses the same condition as the constructor, so the written variables
                    // and valueMap() agree. Change both together.
                    if (sessionKey.defined) {
                        writer.writeString("sessionKey", sessionKey.value);
                    }
                }
            };
        }
    }

    public static final class TaobaoInfoSaveBuilder {
        /**
         * If build() is called without a setter, this absent value reaches the constructor and no
         * sessionKey variable is sent.
         */
        public Input<String> sessionKey = Input.absent();

        public TaobaoInfoSaveBuilder() {
        }

        /**
         * This overload accepts null and wraps the value with Input.fromNullable. The Input overload below stores
         * a value that is already wrapped.
         */
        public TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder setSessionKey(@Nullable String sessionKey) {
            this.sessionKey = Input.fromNullable(sessionKey);
            return this;
        }

        public TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder setSessionKey(@NotNull Input<String> sessionKey) {
            // Unlike the String overload, a null Input fails here at once instead of later in the
            // constructor.
            this.sessionKey = Utils.checkNotNull(sessionKey, "sessionKey == null");
            return this;
        }

        public TaobaoInfoSaveMutation build() {
            // Each call makes a new mutation, with its own Variables, from the current field. The
            // builder can be reused, and later setter calls do not affect mutations already built.
            return new TaobaoInfoSaveMutation(this.sessionKey);
        }
    }

    public static class TaobaoInfoSaveData implements Operation.Data {
        /**
         * Holds one nullable string field whose argument map says the sessionKey argument takes
         * the sessionKey variable. Both the marshaller and the mapper address it as FIELDS[0].
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("taobaoInfoSave", "taobaoInfoSave", (new UnmodifiableMapBuilder<String, Object>(1)).put("sessionKey", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "sessionKey").build()).build(), true, Collections.emptyList())
        };
        @Nullable
        public final String taobaoInfoSave;
        /**
         * Caches for toString and hashCode. If two threads race, each computes the same value from
         * the final field, so the result is the same.
         */
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        public TaobaoInfoSaveData(@Nullable String taobaoInfoSave) {
            this.taobaoInfoSave = taobaoInfoSave;
        }

        @Nullable
        public String getTaobaoInfoSave() {
            return this.taobaoInfoSave;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TaobaoInfoSaveMutation.TaobaoInfoSaveData.FIELDS[0], TaobaoInfoSaveMutation.TaobaoInfoSaveData.this.taobaoInfoSave);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                // Built on the first call only. The cached text stays correct because
                // taobaoInfoSave is final; a null value renders as "=null}".
                this.$toString = "Data{taobaoInfoSave=" + this.taobaoInfoSave + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof TaobaoInfoSaveData) {
                    TaobaoInfoSaveMutation.TaobaoInfoSaveData other = (TaobaoInfoSaveMutation.TaobaoInfoSaveData) o;
                    // This comparison treats two null values as equal and never calls equals on
                    // null.
                    return this.taobaoInfoSave == null ? other.taobaoInfoSave == null : this.taobaoInfoSave.equals(other.taobaoInfoSave);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Starting at 1 and multiplying by 1000003 gives 1000003. XOR with 0 for a null
                // field leaves 1000003 as the hash.
                int h = 1;
                h *= 1000003;
                h ^= this.taobaoInfoSave == null ? 0 : this.taobaoInfoSave.hashCode();
                this.$hashCode = h;
                // The flag is written after the volatile hash, so any thread that sees the flag as
                // true also sees the stored hash.
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class TaobaoInfoSaveDataMapper implements ResponseFieldMapper<TaobaoInfoSaveData> {
            public TaobaoInfoSaveMutation.TaobaoInfoSaveData map(ResponseReader reader) {
                // readString on FIELDS[0] yields null when the reply holds null for this field,
                // and the Data constructor accepts that.
                return new TaobaoInfoSaveMutation.TaobaoInfoSaveData(reader.readString(TaobaoInfoSaveMutation.TaobaoInfoSaveData.FIELDS[0]));
            }
        }
    }
}
