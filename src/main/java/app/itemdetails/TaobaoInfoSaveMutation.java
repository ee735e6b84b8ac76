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

import g.b.a.f.g_2;
import g.b.a.f.k_2;
import g.b.a.f.l.b;
import g.b.a.f.l.c_2;
import g.b.a.f.l.d_2;
import g.b.a.f.l.h_2;
import g.b.a.f.l.i_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutation with one variable, sessionKey, declared as a nullable String in the operation text. The
 * response holds one nullable string field, taobaoInfoSave.
 */
public final class TaobaoInfoSaveMutation implements Mutation<TaobaoInfoSaveMutation.TaobaoInfoSaveData, TaobaoInfoSaveMutation.TaobaoInfoSaveData, TaobaoInfoSaveMutation.TaobaoInfoSaveVariables> {
    public static final String OPERATION_ID = "d4034f4f4726f84e02a215674065dcdb6ac82bad58bdea06bad5b6ac469a3a3b";

    /**
     * The variable and field names in this text must match the key used in TaobaoInfoSaveVariables
     * and the argument map in TaobaoInfoSaveData.FIELDS. Rename all three together.
     */
    public static final String OPERATION_TEXT = c_2.a(
            "mutation taobaoInfoSave($sessionKey:String) {\n"
                    + "  taobaoInfoSave(sessionKey:$sessionKey)\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "taobaoInfoSave";
        }
    };

    public final TaobaoInfoSaveMutation.TaobaoInfoSaveVariables variables;

    /**
     * The variables object is built once and held in a final field, so the arguments cannot change
     * after construction.
     */
    public TaobaoInfoSaveMutation(@NotNull g_2<String> sessionKey) {
        i_2.a(sessionKey, "sessionKey == null");
        variables = new TaobaoInfoSaveMutation.TaobaoInfoSaveVariables(sessionKey);
    }

    public String d() {
        return OPERATION_ID;
    }

    public String c() {
        return OPERATION_TEXT;
    }

    /**
     * Parsed data is handed back as the same object, with no wrapping or conversion.
     */
    public TaobaoInfoSaveMutation.TaobaoInfoSaveData a(TaobaoInfoSaveMutation.TaobaoInfoSaveData data) {
        return data;
    }

    /**
     * Same as a(false, true, ScalarTypeAdapters.c): no data wrapper, query document included.
     */
    @NotNull
    public ByteString b() {
        return b.a(this, false, true, ScalarTypeAdapters.c);
    }

    @NotNull
    public ByteString a(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return b.a(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    public ByteString a(boolean withDataWrapper, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return b.a(this, withDataWrapper, withQueryDocument, scalarTypeAdapters);
    }

    @NotNull
    public k_2<TaobaoInfoSaveMutation.TaobaoInfoSaveData> a(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return d_2.a(source, this, scalarTypeAdapters);
    }

    /**
     * The bytes are written into a new okio Buffer and parsed through the BufferedSource overload.
     */
    @NotNull
    public k_2<TaobaoInfoSaveMutation.TaobaoInfoSaveData> a(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return this.a((new Buffer()).write(byteString), scalarTypeAdapters);
    }

    /**
     * Overloads without an adapter argument fall back to ScalarTypeAdapters.c.
     */
    @NotNull
    public k_2<TaobaoInfoSaveMutation.TaobaoInfoSaveData> a(@NotNull BufferedSource source) throws IOException {
        return this.a(source, ScalarTypeAdapters.c);
    }

    @NotNull
    public k_2<TaobaoInfoSaveMutation.TaobaoInfoSaveData> a(@NotNull ByteString byteString) throws IOException {
        return this.a(byteString, ScalarTypeAdapters.c);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public TaobaoInfoSaveMutation.TaobaoInfoSaveVariables e() {
        return variables;
    }

    public ResponseFieldMapper<TaobaoInfoSaveMutation.TaobaoInfoSaveData> a() {
        return new TaobaoInfoSaveMutation.TaobaoInfoSaveData.TaobaoInfoSaveDataMapper();
    }

    public static TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder builder() {
        return new TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder();
    }

    public static final class TaobaoInfoSaveVariables extends Operation.b {
        public final g_2<String> sessionKey;

        /**
         * LinkedHashMap keeps insertion order. The map is transient, so Java serialization leaves
         * it out and writes only sessionKey.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public TaobaoInfoSaveVariables(g_2<String> sessionKey) {
            this.sessionKey = sessionKey;
            // The key is added only when sessionKey.b is true, so the map can lack it entirely.
            // When it is added, its value can still be null.
            if (sessionKey.b) {
                valueMap.put("sessionKey", sessionKey.a);
            }
        }

        public g_2<String> getSessionKey() {
            return sessionKey;
        }

        /**
         * Read-only view over valueMap, so callers cannot add or remove variables through it.
         */
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller b() {
            return new InputFieldMarshaller() {
                public void a(InputFieldWriter writer) throws IOException {
                    // This uses the same condition as the constructor, so the written variables
                    // and c() agree. Change both together.
                    if (sessionKey.b) {
                        writer.a("sessionKey", sessionKey.a != null ? (String) sessionKey.a : null);
                    }
                }
            };
        }
    }

    public static final class TaobaoInfoSaveBuilder {
        /**
         * If no setter is called, build() passes this starting value.
         */
        public g_2<String> sessionKey = g_2.a();

        public TaobaoInfoSaveBuilder() {
        }

        /**
         * This overload accepts null and wraps the value with g_2.a. The g_2 overload below stores
         * a value that is already wrapped.
         */
        public TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder setSessionKey(@Nullable String sessionKey) {
            this.sessionKey = g_2.a(sessionKey);
            return this;
        }

        public TaobaoInfoSaveMutation.TaobaoInfoSaveBuilder setSessionKey(@NotNull g_2<String> sessionKey) {
            this.sessionKey = i_2.a(sessionKey, "sessionKey == null");
            return this;
        }

        public TaobaoInfoSaveMutation build() {
            return new TaobaoInfoSaveMutation(this.sessionKey);
        }
    }

    public static class TaobaoInfoSaveData implements Operation.Data {
        /**
         * The argument map refers to the variable by the name "sessionKey", which must match the
         * operation text. The marshaller and the mapper both address this field as FIELDS[0].
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.h("taobaoInfoSave", "taobaoInfoSave", (new h_2(1)).a("sessionKey", (new h_2(2)).a("kind", "Variable").a("variableName", "sessionKey").a()).a(), true, Collections.emptyList())
        };
        @Nullable
        public final String taobaoInfoSave;
        /**
         * Caching works because the only data field is final. Volatile makes a computed value
         * visible to other threads, and a race just computes the same value twice.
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

        public ResponseFieldMarshaller a() {
            return new ResponseFieldMarshaller() {
                public void a(ResponseWriter writer) {
                    writer.a(TaobaoInfoSaveMutation.TaobaoInfoSaveData.FIELDS[0], TaobaoInfoSaveMutation.TaobaoInfoSaveData.this.taobaoInfoSave);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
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
                    return this.taobaoInfoSave == null ? other.taobaoInfoSave == null : this.taobaoInfoSave.equals(other.taobaoInfoSave);
                } else {
                    return false;
                }
            }
        }

        /**
         * With one field the result is 1000003 XOR the string's hash, giving exactly 1000003 when
         * taobaoInfoSave is null.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.taobaoInfoSave == null ? 0 : this.taobaoInfoSave.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads FIELDS[0] as a string, and a null read gives data with a null taobaoInfoSave.
         */
        public static final class TaobaoInfoSaveDataMapper implements ResponseFieldMapper<TaobaoInfoSaveData> {
            public TaobaoInfoSaveMutation.TaobaoInfoSaveData a(ResponseReader reader) {
                return new TaobaoInfoSaveMutation.TaobaoInfoSaveData(reader.e(TaobaoInfoSaveMutation.TaobaoInfoSaveData.FIELDS[0]));
            }
        }
    }
}
