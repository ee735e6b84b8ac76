/*
 * Checks three GraphQL operations without a network. It covers the JSON request body each composes
 * from its builder, the parsing of response data including ids beyond the int range, lists and
 * nulls, and the parsing of server errors into the Response. Expected request bodies are assembled
 * by body, and response bodies are written with single quotes through json.
 */
package app.itemdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import org.junit.Test;

import java.util.Arrays;

import okio.ByteString;

public class OperationsTest {

    /**
     * Expected request body: operationName, variables, then query, in that order; the query
     * document is inserted as is, without escaping.
     */
    private static String body(Operation<?, ?, ?> operation, String variables) {
        return "{\"operationName\":\"" + operation.name().name() + "\",\"variables\":" + variables
                + ",\"query\":\"" + operation.queryDocument() + "\"}";
    }

    private static ByteString json(String text) {
        // Single quotes are swapped for double ones so JSON can be written in Java strings without
        // escapes; no value in these tests may contain a quote of its own.
        return ByteString.encodeUtf8(text.replace('\'', '"'));
    }

    @Test
    public void requestBodyHoldsTheNameTheDocumentAndOnlyTheDefinedVariables() {
        assertEquals("mutation taobaoInfoSave($sessionKey:String) { taobaoInfoSave(sessionKey:$sessionKey) }",
                TaobaoInfoSaveMutation.OPERATION_TEXT);
        TaobaoInfoSaveMutation save = TaobaoInfoSaveMutation.builder().setSessionKey("k1").build();
        assertEquals(body(save, "{\"sessionKey\":\"k1\"}"), save.composeRequestBody().utf8());
        save = TaobaoInfoSaveMutation.builder().build();
        // With nothing set, variables is an empty object rather than null or absent.
        assertEquals(body(save, "{}"), save.composeRequestBody().utf8());

        // A setter given null sends an explicit null; a field never set is left out.
        TaobaoItemListQuery list = TaobaoItemListQuery.builder().setDeviceType((String) null).build();
        assertEquals(body(list, "{\"deviceType\":null}"), list.composeRequestBody().utf8());
        list = TaobaoItemListQuery.builder().setDeviceValue("imei-1").setDeviceType("imei").build();
        // Both set fields appear, deviceValue then deviceType.
        assertEquals(body(list, "{\"deviceValue\":\"imei-1\",\"deviceType\":\"imei\"}"), list.composeRequestBody().utf8());

        ItemDetailsQuery details = ItemDetailsQuery.builder().deviceValue("imei-1").deviceType("imei").build();
        assertEquals(body(details, "{\"deviceValue\":\"imei-1\",\"deviceType\":\"imei\"}"), details.composeRequestBody().utf8());
        details = ItemDetailsQuery.builder().build();
        // An empty ItemDetailsQuery builder also gives an empty variables object.
        assertEquals(body(details, "{}"), details.composeRequestBody().utf8());
    }

    @Test
    public void parseReadsTheDataWithLongIds() throws Exception {
        // 123456789012 is beyond the int range, so itemId must be read as a long to come back
        // intact.
        ItemDetailsQuery.Data details = ItemDetailsQuery.builder().build().parse(json("{'data':{"
                + "'itemDetails':{'__typename':'Item','itemId':123456789012,'clickUrl':'https://item'},"
                + "'inquireRelationId':{'__typename':'Relation','relationId':42},"
                + "'suiteCode':{'__typename':'Suite','couponActivityId':'c1','pageType':'p','flRate':'0.5',"
                + "'platform':'android','isvUserId':'u1'}}}")).getData();
        assertEquals(Long.valueOf(123456789012L), details.itemDetails().itemId());
        assertEquals("https://item", details.itemDetails().clickUrl());
        assertEquals(Long.valueOf(42L), details.inquireRelationId().relationId());
        // flRate stays the string "0.5" as sent, not a number.
        assertEquals("0.5", details.suiteCode().flRate());
        assertEquals("u1", details.suiteCode().isvUserId());

        TaobaoItemListQuery.TaobaoItemListData list = TaobaoItemListQuery.builder().build().parse(json("{'data':{'taobaoItemList':["
                + "{'__typename':'Item','title':'Cup','itemId':7,'clickUrl':'https://cup','smallImages':['a.png','b.png']},"
                + "{'__typename':'Item','title':'Pen','itemId':null,'clickUrl':null,'smallImages':null}]}}")).getData();
        // Both list items parse; the second item's null id and null images come back as null
        // rather than failing.
        assertEquals(2, list.getItems().size());
        assertEquals("Cup", list.getItems().get(0).getTitle());
        assertEquals(Long.valueOf(7L), list.getItems().get(0).getItemId());
        assertEquals(Arrays.asList("a.png", "b.png"), list.getItems().get(0).getSmallImages());
        assertNull(list.getItems().get(1).getItemId());
        assertNull(list.getItems().get(1).getSmallImages());

        TaobaoInfoSaveMutation save = TaobaoInfoSaveMutation.builder().setSessionKey("k1").build();
        // The mutation's field is a plain string and comes back as sent.
        assertEquals("saved", save.parse(json("{'data':{'taobaoInfoSave':'saved'}}")).getData().getTaobaoInfoSave());
    }

    @Test
    public void parseHandsBackTheServersErrors() throws Exception {
        Response<TaobaoInfoSaveMutation.TaobaoInfoSaveData> response = TaobaoInfoSaveMutation.builder().build()
                .parse(json("{'data':null,'errors':[{'message':'session expired','locations':[{'line':1,'column':10}]}]}"));
        assertTrue(response.hasErrors());
        assertEquals(1, response.getErrors().size());
        assertEquals("session expired", response.getErrors().get(0).getMessage());
        // The column of the error's first location is read as the int 10.
        assertEquals(10, response.getErrors().get(0).getLocations().get(0).getColumn());
        assertNull(response.getData());
    }
}
