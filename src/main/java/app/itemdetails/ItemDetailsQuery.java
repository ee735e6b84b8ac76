/*
 * Builds and parses one GraphQL query that fetches three root objects in one request: an item
 * looked up by two optional device strings, a relation id and a set of suite codes. A caller sets
 * the inputs on Builder, and build() passes them to the constructor, which wraps them in
 * Variables. Apollo then reads the document, name, id and request body from this object. On reply,
 * parse hands the JSON to SimpleOperationResponseParser, which drives DataMapper, and DataMapper
 * hands each root object to its own nested mapper through a shared, position-ordered FIELDS array.
 */
package app.itemdetails;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.loanhome.bearbill.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemDetailsQuery implements Query<ItemDetailsQuery.Data, ItemDetailsQuery.Data, ItemDetailsQuery.Variables> {
  /**
   * Returned unchanged by operationId(); OperationRequestBodyComposer reads it when composing a
   * body, in particular when autoPersistQuery is true.
   */
  public static final String OPERATION_ID = "9ca9984454d6a658eb6478bdff12962680771256522a22a08892e95dc6a39bdc";

  /**
   * Minified once, when the class loads. Both variables are declared as nullable String, so either
   * may be left out of the request. Each selection asks for __typename because every nested class
   * below requires it as a non-null field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query itemDetails($deviceValue:String, $deviceType: String) {\n"
      + "  itemDetails(deviceValue:$deviceValue, deviceType:$deviceType) {\n"
      + "    __typename\n"
      + "    itemId\n"
      + "    clickUrl\n"
      + "  }\n"
      + "  inquireRelationId {\n"
      + "    __typename\n"
      + "    relationId\n"
      + "  }\n"
      + "  suiteCode {\n"
      + "    __typename\n"
      + "    couponActivityId\n"
      + "    pageType\n"
      + "    flRate\n"
      + "    platform\n"
      + "    isvUserId\n"
      + "  }\n"
      + "}"
  );

  /**
   * Name reported through name(); it matches the name after the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "itemDetails";
    }
  };

  /**
   * Built once in the constructor and returned by variables(); it is final, so a query's inputs
   * cannot change after build.
   */
  public final Variables variables;

  /**
   * Both Inputs must be non-null objects even when the variable is unset. Absence is expressed by
   * Input.absent(), not by null, and a null argument fails at once in checkNotNull.
   */
  public ItemDetailsQuery(@NotNull Input<String> deviceValue, @NotNull Input<String> deviceType) {
    Utils.checkNotNull(deviceValue, "deviceValue == null");
    Utils.checkNotNull(deviceType, "deviceType == null");
    variables = new Variables(deviceValue, deviceType);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the query's data type and the wrapped type are the same class, so nothing
   * needs converting.
   */
  @Override
  public ItemDetailsQuery.Data wrapData(ItemDetailsQuery.Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fresh DataMapper on each call; the mapper holds its three child mappers as fields,
   * so one instance serves a whole parse.
   */
  @Override
  public ResponseFieldMapper<ItemDetailsQuery.Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Defaults to sending the full document, with no persisted-query attempt, using the default
   * scalar adapters.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * The other two overloads delegate here; autoPersistQuery and withQueryDocument pass straight
   * through to the composer.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQuery, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Every parse overload ends in the two-argument BufferedSource form, which hands this query to
   * SimpleOperationResponseParser so that it can call responseFieldMapper().
   */
  @Override
  @NotNull
  public Response<ItemDetailsQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ItemDetailsQuery.Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ItemDetailsQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ItemDetailsQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that the ByteString path reuses the stream
    // parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Builder fields that are never set reach the query as absent variables.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Builder fields start from Input.absent(); build() forwards whatever each field holds at that point.
     */
    public Input<String> deviceValue = Input.absent();

    public Input<String> deviceType = Input.absent();

    /**
     * Wraps the value with Input.fromNullable, so passing null yields a defined Input carrying
     * null, and the variable is then sent as an explicit null rather than left out. Example:
     * deviceValue((String) null) puts the key deviceValue with a null value in valueMap.
     */
    public Builder deviceValue(@Nullable String deviceValue) {
      this.deviceValue = Input.fromNullable(deviceValue);
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to undo an earlier setter; a null Input object throws
     * instead.
     */
    public Builder deviceValue(@NotNull Input<String> deviceValue) {
      this.deviceValue = Utils.checkNotNull(deviceValue, "deviceValue == null");
      return this;
    }

    public Builder deviceType(@Nullable String deviceType) {
      this.deviceType = Input.fromNullable(deviceType);
      return this;
    }

    public Builder deviceType(@NotNull Input<String> deviceType) {
      this.deviceType = Utils.checkNotNull(deviceType, "deviceType == null");
      return this;
    }

    /**
     * Checks nothing beyond the constructor's null checks, so both variables may stay absent.
     */
    public ItemDetailsQuery build() {
      return new ItemDetailsQuery(deviceValue, deviceType);
    }
  }

  /**
   * Holds the two inputs and derives both the value map and the writer-based marshaller from them.
   * Both views apply the same defined test, so they agree on which keys exist.
   */
  public static final class Variables extends Operation.Variables {
    public final Input<String> deviceValue;

    public final Input<String> deviceType;

    /**
     * Insertion order follows the constructor: deviceValue comes before deviceType. The field is
     * transient, so Java serialization skips it.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(Input<String> deviceValue, Input<String> deviceType) {
      this.deviceValue = deviceValue;
      this.deviceType = deviceType;
      // A variable is added only when its defined flag is set, so an unset variable is left out of the
      // map rather than stored as null.
      if (deviceValue.defined) {
        valueMap.put("deviceValue", deviceValue.value);
      }
      if (deviceType.defined) {
        valueMap.put("deviceType", deviceType.value);
      }
    }

    public Input<String> getDeviceValue() {
      return deviceValue;
    }

    public Input<String> getDeviceType() {
      return deviceType;
    }

    /**
     * Returns a read-only view over the live map; callers cannot add or remove variables through
     * it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys that valueMap holds. A defined Input with a null value is still
      // written, as an explicit null string.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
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

  public static class Data implements Operation.Data {
    /**
     * Index order is a contract: marshaller and DataMapper refer to FIELDS[0..2] by position, so
     * inserting or reordering an entry shifts every lookup. The itemDetails arguments map each
     * argument to a Variable entry by name, so the values come from Variables at run time. The
     * true flag marks each root object as optional.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forObject("itemDetails", "itemDetails", new UnmodifiableMapBuilder<String, Object>(2)
            .put("deviceValue", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "deviceValue")
                .build())
            .put("deviceType", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "deviceType")
                .build())
            .build(), true, Collections.emptyList()),
        ResponseField.forObject("inquireRelationId", "inquireRelationId", null, true, Collections.emptyList()),
        ResponseField.forObject("suiteCode", "suiteCode", null, true, Collections.emptyList())
    };

    @Nullable
    public final ItemDetails itemDetails;

    @Nullable
    public final InquireRelationId inquireRelationId;

    @Nullable
    public final SuiteCode suiteCode;

    /**
     * Caches toString after the first call; reuse holds because every field it prints is final.
     */
    public transient volatile String cachedString;

    /**
     * Any of the three may be null, matching the optional FIELDS entries.
     */
    public Data(@Nullable ItemDetails itemDetails, @Nullable InquireRelationId inquireRelationId,
        @Nullable SuiteCode suiteCode) {
      this.itemDetails = itemDetails;
      this.inquireRelationId = inquireRelationId;
      this.suiteCode = suiteCode;
    }

    public @Nullable ItemDetails itemDetails() {
      return this.itemDetails;
    }

    public @Nullable InquireRelationId inquireRelationId() {
      return this.inquireRelationId;
    }

    public @Nullable SuiteCode suiteCode() {
      return this.suiteCode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes the three objects in FIELDS order; a null child is passed on as a null marshaller
      // rather than dereferenced.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], itemDetails != null ? itemDetails.marshaller() : null);
          writer.writeObject(FIELDS[1], inquireRelationId != null ? inquireRelationId.marshaller() : null);
          writer.writeObject(FIELDS[2], suiteCode != null ? suiteCode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "itemDetails=" + itemDetails + ", "
          + "inquireRelationId=" + inquireRelationId + ", "
          + "suiteCode=" + suiteCode
        + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares field by field, where null equals only null; instanceof also rejects a null o.
      // Equal objects get equal hash codes because hashCode uses the same three fields.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.itemDetails == null) ? (that.itemDetails == null) : this.itemDetails.equals(that.itemDetails))
         && ((this.inquireRelationId == null) ? (that.inquireRelationId == null) : this.inquireRelationId.equals(that.inquireRelationId))
         && ((this.suiteCode == null) ? (that.suiteCode == null) : this.suiteCode.equals(that.suiteCode));
      }
      return false;
    }

    public transient volatile int hashCode;

    public transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Computed once and cached. hashCodeMemoized is written after hashCode and both are
      // volatile, so a thread that sees the flag also sees the stored value. Each step multiplies
      // by 1000003 and XORs in the next field's hash, with null counting as 0 and int overflow
      // wrapping. Example: with all three fields null, h goes 1, 1000003, -721379959, then
      // 583896283.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (itemDetails == null) ? 0 : itemDetails.hashCode();
        h *= 1000003;
        h ^= (inquireRelationId == null) ? 0 : inquireRelationId.hashCode();
        h *= 1000003;
        h ^= (suiteCode == null) ? 0 : suiteCode.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      public final ItemDetails.ItemDetailsMapper itemDetailsFieldMapper = new ItemDetails.ItemDetailsMapper();

      public final InquireRelationId.InquireRelationIdMapper inquireRelationIdFieldMapper = new InquireRelationId.InquireRelationIdMapper();

      public final SuiteCode.SuiteCodeMapper suiteCodeFieldMapper = new SuiteCode.SuiteCodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the three root objects in FIELDS order, each through a small ObjectReader that
        // forwards the nested reader to the matching child mapper held in this instance's fields.
        final ItemDetails itemDetails = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ItemDetails>() {
          @Override
          public ItemDetails read(ResponseReader reader) {
            return itemDetailsFieldMapper.map(reader);
          }
        });
        final InquireRelationId inquireRelationId = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<InquireRelationId>() {
          @Override
          public InquireRelationId read(ResponseReader reader) {
            return inquireRelationIdFieldMapper.map(reader);
          }
        });
        final SuiteCode suiteCode = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<SuiteCode>() {
          @Override
          public SuiteCode read(ResponseReader reader) {
            return suiteCodeFieldMapper.map(reader);
          }
        });
        return new Data(itemDetails, inquireRelationId, suiteCode);
      }
    }
  }

  /**
   * Holds one itemDetails result; ItemDetailsMapper builds it during parsing and marshaller()
   * writes it back using the same FIELDS positions.
   */
  public static class ItemDetails {
    /**
     * __typename is the only required entry. itemId is read through the custom-scalar adapter
     * registered for CustomType.LONG, which is why it is stored as Object rather than a fixed Java
     * type.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("itemId", "itemId", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forString("clickUrl", "clickUrl", null, true, Collections.emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final Object itemId;

    @Nullable
    public final String clickUrl;

    public transient volatile String cachedString;

    public ItemDetails(@NotNull String typename, @Nullable Object itemId, @Nullable String clickUrl) {
      // A null __typename from the response fails here with the message "__typename == null",
      // because FIELDS marks it as required.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.itemId = itemId;
      this.clickUrl = clickUrl;
    }

    public @NotNull String typename() {
      return this.typename;
    }

    public @Nullable Object itemId() {
      return this.itemId;
    }

    public @Nullable String clickUrl() {
      return this.clickUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is needed because writeCustom takes the CustomTypeField subtype that
          // forCustomType created for index 1.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], itemId);
          writer.writeString(FIELDS[2], clickUrl);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "ItemDetails{"
          + "__typename=" + typename + ", "
          + "itemId=" + itemId + ", "
          + "clickUrl=" + clickUrl
        + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemDetails) {
        ItemDetails that = (ItemDetails) o;
        // typename is compared without a null check because the constructor rejects null; the
        // itemId comparison relies on the equals of whatever type the adapter produced.
        return this.typename.equals(that.typename)
         && ((this.itemId == null) ? (that.itemId == null) : this.itemId.equals(that.itemId))
         && ((this.clickUrl == null) ? (that.clickUrl == null) : this.clickUrl.equals(that.clickUrl));
      }
      return false;
    }

    public transient volatile int hashCode;

    public transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR scheme as Data.hashCode, starting from typename, which is
      // never null here.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= (clickUrl == null) ? 0 : clickUrl.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    /**
     * Reads in FIELDS order and passes the results straight to the constructor, so a missing
     * __typename surfaces as the constructor's null check.
     */
    public static final class ItemDetailsMapper implements ResponseFieldMapper<ItemDetails> {
      @Override
      public ItemDetails map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Object itemId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String clickUrl = reader.readString(FIELDS[2]);
        return new ItemDetails(typename, itemId, clickUrl);
      }
    }
  }

  /**
   * Holds the relationId root object: a required __typename plus a relationId decoded by the same
   * CustomType.LONG adapter as itemId.
   */
  public static class InquireRelationId {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("relationId", "relationId", null, true, CustomType.LONG, Collections.emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final Object relationId;

    public transient volatile String cachedString;

    public InquireRelationId(@NotNull String typename, @Nullable Object relationId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.relationId = relationId;
    }

    public @NotNull String typename() {
      return this.typename;
    }

    public @Nullable Object relationId() {
      return this.relationId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast matches the forCustomType entry at FIELDS[1]; changing that entry to another
          // kind would make this cast fail at run time.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], relationId);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "InquireRelationId{"
          + "__typename=" + typename + ", "
          + "relationId=" + relationId
        + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InquireRelationId) {
        InquireRelationId that = (InquireRelationId) o;
        return this.typename.equals(that.typename)
         && ((this.relationId == null) ? (that.relationId == null) : this.relationId.equals(that.relationId));
      }
      return false;
    }

    public transient volatile int hashCode;

    public transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Two fields feed the hash, typename and then relationId, and a null relationId contributes
      // 0.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (relationId == null) ? 0 : relationId.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    /**
     * Makes two positional reads and builds the result directly, with no default for a null
     * relationId.
     */
    public static final class InquireRelationIdMapper implements ResponseFieldMapper<InquireRelationId> {
      @Override
      public InquireRelationId map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Object relationId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new InquireRelationId(typename, relationId);
      }
    }
  }

  /**
   * Holds the suiteCode root object: six strings, of which only __typename is required; the rest
   * stay null when the response omits them.
   */
  public static class SuiteCode {
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("couponActivityId", "couponActivityId", null, true, Collections.emptyList()),
        ResponseField.forString("pageType", "pageType", null, true, Collections.emptyList()),
        ResponseField.forString("flRate", "flRate", null, true, Collections.emptyList()),
        ResponseField.forString("platform", "platform", null, true, Collections.emptyList()),
        ResponseField.forString("isvUserId", "isvUserId", null, true, Collections.emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final String couponActivityId;

    @Nullable
    public final String pageType;

    @Nullable
    public final String flRate;

    @Nullable
    public final String platform;

    @Nullable
    public final String isvUserId;

    public transient volatile String cachedString;

    public SuiteCode(@NotNull String typename, @Nullable String couponActivityId, @Nullable String pageType,
        @Nullable String flRate, @Nullable String platform, @Nullable String isvUserId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.couponActivityId = couponActivityId;
      this.pageType = pageType;
      this.flRate = flRate;
      this.platform = platform;
      this.isvUserId = isvUserId;
    }

    public @NotNull String typename() {
      return this.typename;
    }

    public @Nullable String couponActivityId() {
      return this.couponActivityId;
    }

    public @Nullable String pageType() {
      return this.pageType;
    }

    public @Nullable String flRate() {
      return this.flRate;
    }

    public @Nullable String platform() {
      return this.platform;
    }

    public @Nullable String isvUserId() {
      return this.isvUserId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes all six strings at the positions SuiteCodeMapper reads them from.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], couponActivityId);
          writer.writeString(FIELDS[2], pageType);
          writer.writeString(FIELDS[3], flRate);
          writer.writeString(FIELDS[4], platform);
          writer.writeString(FIELDS[5], isvUserId);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "SuiteCode{"
          + "__typename=" + typename + ", "
          + "couponActivityId=" + couponActivityId + ", "
          + "pageType=" + pageType + ", "
          + "flRate=" + flRate + ", "
          + "platform=" + platform + ", "
          + "isvUserId=" + isvUserId
        + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SuiteCode) {
        SuiteCode that = (SuiteCode) o;
        // Compares all six fields, so two SuiteCodes that differ only in a null versus a non-null
        // isvUserId are unequal.
        return this.typename.equals(that.typename)
         && ((this.couponActivityId == null) ? (that.couponActivityId == null) : this.couponActivityId.equals(that.couponActivityId))
         && ((this.pageType == null) ? (that.pageType == null) : this.pageType.equals(that.pageType))
         && ((this.flRate == null) ? (that.flRate == null) : this.flRate.equals(that.flRate))
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.isvUserId == null) ? (that.isvUserId == null) : this.isvUserId.equals(that.isvUserId));
      }
      return false;
    }

    public transient volatile int hashCode;

    public transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Runs six rounds of multiplying by 1000003 and then XOR, one per field in declaration
      // order. Swapping two field values generally changes the result, because each earlier XOR is
      // multiplied again.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (couponActivityId == null) ? 0 : couponActivityId.hashCode();
        h *= 1000003;
        h ^= (pageType == null) ? 0 : pageType.hashCode();
        h *= 1000003;
        h ^= (flRate == null) ? 0 : flRate.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (isvUserId == null) ? 0 : isvUserId.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    /**
     * Reads the six strings strictly by FIELDS index, so a reorder of FIELDS must be matched here
     * and in marshaller().
     */
    public static final class SuiteCodeMapper implements ResponseFieldMapper<SuiteCode> {
      @Override
      public SuiteCode map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String couponActivityId = reader.readString(FIELDS[1]);
        final String pageType = reader.readString(FIELDS[2]);
        final String flRate = reader.readString(FIELDS[3]);
        final String platform = reader.readString(FIELDS[4]);
        final String isvUserId = reader.readString(FIELDS[5]);
        return new SuiteCode(typename, couponActivityId, pageType, flRate, platform, isvUserId);
      }
    }
  }
}
