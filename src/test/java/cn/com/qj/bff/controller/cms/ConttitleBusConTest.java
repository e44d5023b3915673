/*
 * Drives each job of ConttitleBusCon through MockMvc on the started application, posting to
 * /web/cms/conttitleBusiness/ with stubs/data.sql loaded as SQL init data. Before every test it
 * signs in on a MockHttpSession as user u1 of member m1. Each test then creates its own floors and
 * contents through the endpoints and reads ids back through the query jobs. Writes are judged by
 * sysRecode and reads by JSON paths. @Transactional rolls each test's rows back after it.
 */
package cn.com.qj.bff.controller.cms;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.com.qj.bff.service.cms.CmsConttitleService;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/** Each job of ConttitleBusCon through the application as it starts, with the platform rows of stubs/data.sql. */
@SpringBootTest(properties = "spring.sql.init.data-locations=file:stubs/data.sql")
@AutoConfigureMockMvc
@Transactional
class ConttitleBusConTest {
    @Autowired
    private MockMvc mvc;

    @Autowired
    private CmsConttitleService cmsConttitleService;

    /**
     * JUnit makes a new instance per test, so each test starts with a fresh session; guessYouLike
     * replaces it to drop the sign-in.
     */
    private MockHttpSession session = new MockHttpSession();

    @BeforeEach
    void signIn() throws Exception {
        // userPcode m1 becomes the member code, which later shows up as memberCode on saved
        // contents.
        mvc.perform(post("/web/stub/login.json").session(session).param("userCode", "u1").param("userPcode", "m1"));
    }

    /**
     * params are name, value pairs, so ("a","1","b","2") sends a=1 and b=2, and an odd count
     * throws ArrayIndexOutOfBoundsException. Every job answers HTTP 200, refusals included, so the
     * outcome is judged from the body.
     */
    private ResultActions call(String job, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/web/cms/conttitleBusiness/" + job).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request).andExpect(status().isOk());
    }

    private ResultActions ok(String job, String... params) throws Exception {
        // Writes report success through sysRecode in the JSON body.
        return call(job, params).andExpect(jsonPath("$.sysRecode").value("success"));
    }

    private ResultActions refused(String job, String... params) throws Exception {
        return call(job, params).andExpect(jsonPath("$.sysRecode").value("error"));
    }

    /**
     * The result type comes from the caller; numeric ids arrive as Integer, so callers turn them
     * into text with toString.
     */
    private <T> T read(String path, String job, String... params) throws Exception {
        return JsonPath.read(call(job, params).andReturn().getResponse().getContentAsString(), path);
    }

    private void floor(String menu, String code, String name, String order) throws Exception {
        // Every floor made here has type goods.
        ok("saveConttitle.json", "tginfoMenuCode", menu, "conttitleCode", code, "conttitleName", name,
            "conttitleOrder", order, "conttitleType", "goods");
    }

    private void goods(String floor, String sku, String menu, String order) throws Exception {
        // contlistCode is the floor code plus the SKU number, such as floor11ASKU1, which
        // contlistId later looks up.
        ok("saveContlist.json", "conttitleCode", floor, "contlistOpcode", sku, "tginfoMenuCode", menu,
            "contlistOrder", order, "conttitleType", "goods", "contlistCode", floor + sku);
    }

    private String floorId(String code) throws Exception {
        // Takes the first listed row, so the code should be unique among the test's rows.
        return read("$.list[0].conttitleId", "queryConttitlePage.json", "conttitleCode", code).toString();
    }

    private String contlistId(String code) throws Exception {
        return read("$.list[0].contlistId", "queryContlistPage.json", "contlistCode", code).toString();
    }

    @Test
    void saveConttitleFromFieldsOrList() throws Exception {
        // An empty conttitleCode is replaced by a generated one, checked at the end against 32 hex
        // digits.
        floor("menu1", "", "Hot goods", "1");
        // A JSON list in domainStr saves each element and tolerates the unknown key x, while an
        // empty list is refused.
        ok("saveConttitle.json", "domainStr", "[{\"tginfoMenuCode\":\"menu1\",\"conttitleCode\":\"floor1B\",\"x\":1}]");
        refused("saveConttitle.json", "domainStr", "[]");
        // The endpoint stamps channel pc and state 0; the list is expected in insertion order
        // since no orderStr is given.
        call("queryConttitlePage.json", "tginfoMenuCode", "menu1").andExpect(jsonPath("$.total").value(2))
            .andExpect(jsonPath("$.list[*].channelCode", contains("pc", "pc")))
            .andExpect(jsonPath("$.list[*].dataState", contains(0, 0)))
            .andExpect(jsonPath("$.list[1].conttitleCode").value("floor1B"));
        assertTrue(read("$.list[0].conttitleCode", "queryConttitlePage.json", "conttitleName", "Hot goods")
            .toString().matches("[0-9a-f]{32}"));
    }

    @Test
    void getConttitle() throws Exception {
        floor("menu2", "floor2A", "Floor", "1");
        call("getConttitle.json", "conttitleId", floorId("floor2A"))
            .andExpect(jsonPath("$.conttitleName").value("Floor"));
        // A blank id answers an empty body, not an error bean.
        call("getConttitleForSc.json", "conttitleId", "").andExpect(content().string(""));
    }

    @Test
    void updateConttitleChangesOnlySetFields() throws Exception {
        floor("menu3", "floor3A", "Old", "4");
        String id = floorId("floor3A");
        // Only the name is sent, so conttitleOrder must still be 4 at the end.
        ok("updateConttitle.json", "conttitleId", id, "conttitleName", "New");
        ok("updateConttitleForSc.json", "domainStr", "[{\"conttitleId\":" + id + ",\"conttitleNameNow\":\"Now\"}]");
        // Id 0 matches no row, so the update is refused.
        refused("updateConttitleForSc.json", "conttitleId", "0", "conttitleName", "None");
        call("getConttitle.json", "conttitleId", id).andExpect(jsonPath("$.conttitleName").value("New"))
            .andExpect(jsonPath("$.conttitleNameNow").value("Now")).andExpect(jsonPath("$.conttitleOrder").value(4));
    }

    @Test
    void deleteConttitle() throws Exception {
        floor("menu4", "floor4A", "A", "1");
        floor("menu4", "floor4B", "B", "2");
        // conttitleIdStr takes comma-separated ids and deletes each.
        ok("deleteConttitle.json", "conttitleIdStr", floorId("floor4A") + "," + floorId("floor4B"));
        call("queryConttitlePage.json", "tginfoMenuCode", "menu4").andExpect(jsonPath("$.total").value(0));
        refused("deleteConttitle.json", "conttitleId", "0");
    }

    @Test
    void queryConttitlePageFiltersFuzzyOrdersAndPages() throws Exception {
        floor("menu5", "floor5A", "Hot goods", "2");
        floor("menu5", "floor5B", "New goods", "1");
        floor("menu5", "floor5C", "Articles", "3");
        floor("menu5X", "floor5D", "Other goods", "0");
        // The menu5 rows whose name contains goods are floor5A (order 2) and floor5B (order 1),
        // and floor5D fails the equality on menu. Sorted B then A, page 2 of rows 1 is LIMIT 1
        // OFFSET 1 and yields floor5A, while total still counts 2.
        call("queryConttitlePage.json", "tginfoMenuCode", "menu5", "conttitleName", "goods", "page", "2", "rows", "1",
            "orderStr", "CONTTITLE_ORDER").andExpect(jsonPath("$.total").value(2))
            .andExpect(jsonPath("$.list[*].conttitleCode", contains("floor5A")));
        // The blank conttitleType and the unknown key add no filter, so all three menu5 floors
        // come back by CONTTITLE_ORDER 1, 2, 3.
        call("queryConttitlePageForSc.json", "tginfoMenuCode", "menu5", "conttitleType", "", "unknownKey", "x")
            .andExpect(jsonPath("$.list[*].conttitleCode", contains("floor5B", "floor5A", "floor5C")));
        // without fuzzy a name matches whole
        assertEquals(0, cmsConttitleService.queryConttitlePage(map("conttitleName", "goods")).getTotal());
    }

    private static Map<String, Object> map(String... keyValues) {
        // Takes alternating key and value arguments, as call does.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    void conttitleStatesOnlyFromTheGivenOldState() throws Exception {
        floor("menu6", "floor6A", "A", "1");
        floor("menu6", "floor6B", "B", "2");
        // Comma-separated codes move both floors from 0 to 1.
        ok("updateConttitleStateStart.json", "conttitleCode", "floor6A,floor6B", "dataState", "1", "oldDataState", "0");
        // floor6A is at 1 now, so a change stated from 0 is refused.
        refused("updateConttitleStateStop.json", "conttitleCode", "floor6A", "dataState", "2", "oldDataState", "0");
        call("queryConttitlePage.json", "tginfoMenuCode", "menu6")
            .andExpect(jsonPath("$.list[*].dataState", contains(1, 1)));
        // By menu and with no old state, both floors move to 2.
        ok("updateConttitleStates.json", "menuOpcode", "menu6", "dataState", "2");
        call("queryConttitlePage.json", "tginfoMenuCode", "menu6")
            .andExpect(jsonPath("$.list[*].dataState", contains(2, 2)));
    }

    @Test
    void publishMenuThenReadPublishedOrLive() throws Exception {
        floor("menu7", "floor7A", "A", "2");
        goods("floor7A", "SKU2", "menu7", "1");
        // Before publishing, this job returns no price for the goods item.
        call("queryConttitleReDomainByCode.json", "tginfoMenuCode", "menu7")
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistPrice").doesNotExist());
        ok("updateConttitleTreleaseByCode.json", "tginfoMenuCode", "menu7");
        // floor7B is added after publishing, so the published read must not contain it.
        floor("menu7", "floor7B", "B", "1");
        // The published floor's goods item is named and priced from SKU2.
        call("queryConttitleReDomainByCode.json", "tginfoMenuCode", "menu7")
            .andExpect(jsonPath("$[*].conttitleCode", contains("floor7A")))
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistNameNow").value("Jasmine tea 100g"))
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistPrice").value(25.0));
        // The per-user read is live: it returns both floors, B (order 1) before A (order 2), with
        // prices, and an unknown menu gives an empty array.
        call("queryConttitleByUser.json", "tginfoMenuCode", "menu7")
            .andExpect(jsonPath("$[*].conttitleCode", contains("floor7B", "floor7A")))
            .andExpect(jsonPath("$[1].cmsContlistReDomainList[0].contlistPriceNow").value(25.0));
        call("queryConttitleByUser.json", "tginfoMenuCode", "menu7X").andExpect(content().json("[]"));
    }

    @Test
    void saveContlistOneByOneOrAsList() throws Exception {
        goods("floor8A", "SKU1", "menu8", "1");
        ok("saveContlistForSc.json", "conttitleCode", "floor8A", "contlistName", "Article", "conttitleType", "article");
        ok("saveContlistForSc.json", "domainStr", "[{\"conttitleCode\":\"floor8A\",\"contlistOpcode\":\"SKU2\"}]");
        // An empty list is refused.
        refused("saveContlistForSc.json", "domainStr", "[]");
        // Each row gets tenant code 00000001 though none was sent.
        call("queryContlistPage.json", "conttitleCode", "floor8A").andExpect(jsonPath("$.total").value(3))
            .andExpect(jsonPath("$.list[*].tenantCode", contains("00000001", "00000001", "00000001")));
    }

    @Test
    void saveContlistBatchRefusesGoodsAlreadyInTheFloor() throws Exception {
        String item = "[{\"conttitleCode\":\"floor9A\",\"conttitleType\":\"goods\",\"contlistPicurl3\":\"p1\"}]";
        ok("saveContlistBatchForSc.json", "parmStr", item);
        // Saving the same goods item again is refused, with a message that starts with its
        // contlistPicurl3 value p1.
        refused("saveContlistBatchForSc.json", "parmStr", item).andExpect(jsonPath("$.msg").value("p1该商品已添加"));
        // Only the first save exists, stamped with the session's member m1 and user u1.
        call("queryContlistPage.json", "conttitleCode", "floor9A").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].memberCode").value("m1"))
                .andExpect(jsonPath("$.list[0].userCode").value("u1"));
    }

    @Test
    void saveContlistForBusIntoTheIndexpointFloor() throws Exception {
        String item = "{\"contlistName\":\"Point\",\"conttitleType\":\"goods\",\"tginfoMenuCode\":\"menu10\"}";
        // Two saves for a menu create the indexpoint floor once, named after the item, and add two
        // contents to it.
        ok("saveContlistForBus.json", "parmStr", item);
        ok("saveContlistForBus.json", "parmStr", item);
        call("queryConttitlePage.json", "conttitleCode", "indexpoint").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].conttitleName").value("Point"));
        call("queryContlistPage.json", "conttitleCode", "indexpoint").andExpect(jsonPath("$.total").value(2));
        // A blank parmStr is refused.
        refused("saveContlistForBus.json", "parmStr", "");
    }

    @Test
    void getContlist() throws Exception {
        goods("floor11A", "SKU1", "menu11", "1");
        call("getContlist.json", "contlistId", contlistId("floor11ASKU1"))
            .andExpect(jsonPath("$.contlistOpcode").value("SKU1"));
        // A blank id answers an empty body.
        call("getContlistForSc.json", "contlistId", "").andExpect(content().string(""));
    }

    @Test
    void updateContlistFromListOrText() throws Exception {
        goods("floor12A", "SKU1", "menu12", "1");
        String id = contlistId("floor12ASKU1");
        // One change comes as a JSON list and the other as a single JSON object; each keeps the
        // other's field and the opcode.
        ok("updateContlist.json", "domainStr", "[{\"contlistId\":" + id + ",\"contlistName\":\"Tea\"}]");
        ok("updateContlistByStr.json", "cmsContlistDomain", "{\"contlistId\":" + id + ",\"contlistPicurl3\":\"p2\"}");
        // Blank text is refused.
        refused("updateContlistByStr.json", "cmsContlistDomain", "");
        call("getContlist.json", "contlistId", id).andExpect(jsonPath("$.contlistName").value("Tea"))
            .andExpect(jsonPath("$.contlistPicurl3").value("p2")).andExpect(jsonPath("$.contlistOpcode").value("SKU1"));
    }

    @Test
    void deleteContlist() throws Exception {
        goods("floor13A", "SKU1", "menu13", "1");
        goods("floor13A", "SKU2", "menu13", "2");
        goods("floor13A", "SKU3", "menu13", "3");
        // Deletes a single id, then a comma-separated pair; id 0 afterwards is refused.
        ok("deleteContlist.json", "contlistId", contlistId("floor13ASKU1"));
        ok("deleteContlistForSc.json", "contlistIdStr", contlistId("floor13ASKU2") + "," + contlistId("floor13ASKU3"));
        call("queryContlistPage.json", "conttitleCode", "floor13A").andExpect(jsonPath("$.total").value(0));
        refused("deleteContlistForSc.json", "contlistId", "0");
    }

    @Test
    void queryContlistPages() throws Exception {
        goods("floor14A", "SKU3", "menu14", "2");
        goods("floor14A", "SKU9", "menu14", "1");
        // SKU2 is saved without order, menu or type.
        ok("saveContlistBatchForSc.json", "parmStr", "[{\"conttitleCode\":\"floor14A\",\"contlistOpcode\":\"SKU2\"}]");
        // A shopdes item under that fixed menu code, for the shopdes query below.
        ok("saveContlist.json", "conttitleCode", "floor14S", "conttitleType", "shopdes",
            "tginfoMenuCode", "ee6a936cce464eca8b3415d16aab3289");
        // The expected order is SKU2, which has no order, first, then SKU9 (1) and SKU3 (2).
        call("queryContlistPage.json", "conttitleCode", "floor14A", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2", "SKU9", "SKU3")));
        // Filtering by menu and type goods drops SKU2, which lacks both; these rows are not
        // priced.
        call("queryContlistPageForScByTGmenuCode.json", "tginfoMenuCode", "menu14", "conttitleType", "goods")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU9", "SKU3")))
            .andExpect(jsonPath("$.list[1].contlistPrice").doesNotExist());
        // With no parameters, only the shopdes item comes back.
        call("queryShopdesContlistPageForSc.json").andExpect(jsonPath("$.list[*].conttitleCode", contains("floor14S")));
        // the member's contents, priced from their SKUs
        ok("saveContlistBatchForSc.json", "parmStr",
            "[{\"conttitleCode\":\"floor14A\",\"conttitleType\":\"goods\",\"contlistOpcode\":\"SKU3\","
                + "\"contlistPicurl3\":\"p3\"}]");
        // Only the member's goods item (SKU3, p3) matches, named and priced from SKU3 as Tea cup
        // at 12.5.
        call("queryContlistPageForSc.json", "conttitleCode", "floor14A", "conttitleType", "goods")
            .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.list[0].contlistName").value("Tea cup"))
            .andExpect(jsonPath("$.list[0].contlistPriceNow").value(12.5));
    }

    @Test
    void contlistStatesByIdsOrCode() throws Exception {
        goods("floor15A", "SKU1", "menu15", "1");
        goods("floor15A", "SKU2", "menu15", "2");
        // Both contents move from 0 to 2 by comma-separated ids.
        ok("updateContlistState.json", "contlistId", contlistId("floor15ASKU1") + "," + contlistId("floor15ASKU2"),
            "dataState", "2", "oldDataState", "0");
        // This job takes contlistCode and moves floor15ASKU1 from 2 to 3.
        ok("updateConttitleState.json", "contlistCode", "floor15ASKU1", "dataState", "3", "oldDataState", "2");
        // floor15ASKU2 is at 2, so a change stated from 0 is refused, and the states end as 3, 2
        // in listed order.
        refused("updateConttitleState.json", "tenantCode", "00000001", "contlistCode", "floor15ASKU2", "dataState", "3",
            "oldDataState", "0");
        call("queryContlistPage.json", "conttitleCode", "floor15A")
            .andExpect(jsonPath("$.list[*].dataState", contains(3, 2)));
    }

    @Test
    void contlistOrderByCodeOrId() throws Exception {
        goods("floor16A", "SKU1", "menu16", "1");
        goods("floor16A", "SKU2", "menu16", "2");
        goods("floor16A", "SKU3", "menu16", "3");
        // Three jobs set orders 9, 7 and 8, so sorting by CONTLIST_ORDER gives SKU2, SKU3, SKU1; a
        // blank id is refused.
        ok("updateContlistForSc.json", "contlistCode", "floor16ASKU1", "contlistOrder", "9");
        ok("updateContlistOrderForSc.json", "contlistCode", "floor16ASKU2", "contlistOrder", "7");
        ok("updateContlistOrderForScById.json", "contlistId", contlistId("floor16ASKU3"), "contlistOrder", "8");
        refused("updateContlistOrderForScById.json", "contlistId", "", "contlistOrder", "8");
        call("queryContlistPage.json", "conttitleCode", "floor16A", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2", "SKU3", "SKU1")));
    }

    @Test
    void saveConttitleAndContlistReplacesTheContents() throws Exception {
        // The second save for menu17 replaces the first one's contents: one goods floor remains,
        // holding SKU3 and SKU2 at orders 0 and 1 from their list positions.
        ok("saveConttitleAndContlist.json", "paramStr", "{\"tginfoMenuCode\":\"menu17\",\"cmsContlistDomainList\":"
            + "[{\"contlistOpcode\":\"SKU1\"}]}");
        ok("saveConttitleAndContlist.json", "paramStr", "{\"tginfoMenuCode\":\"menu17\",\"cmsContlistDomainList\":"
            + "[{\"contlistOpcode\":\"SKU3\"},{\"contlistOpcode\":\"SKU2\"}]}");
        call("queryConttitlePage.json", "tginfoMenuCode", "menu17").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].conttitleType").value("goods"));
        call("queryContlistPage.json", "tginfoMenuCode", "menu17", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU3", "SKU2")))
            .andExpect(jsonPath("$.list[*].contlistOrder", contains(0, 1)));
    }

    @Test
    void querySaveGoodsOfAMenuOrATemplate() throws Exception {
        goods("floor18A", "SKU1", "M1", "1");
        goods("floor18B", "SKU2", "M2", "1");
        goods("floor18C", "SKU3", "M9", "1");
        // By menu, only M2's goods come back.
        call("querySaveGoodsPage.json", "tginfoMenuCode", "M2")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2")));
        // Template T1 is expected to cover menus M1 and M2 but not M9, and an unknown template
        // gives an empty body.
        call("querySaveGoodsPage.json", "tginfoCode", "T1")
            .andExpect(jsonPath("$.list[*].contlistOpcode", containsInAnyOrder("SKU1", "SKU2")));
        call("querySaveGoodsPage.json", "tginfoCode", "T9").andExpect(content().string(""));
    }

    @Test
    void guessYouLikeLeavesOutTheCart() throws Exception {
        goods("floor19A", "SKU1", "menu19", "1");
        goods("floor19A", "SKU2", "menu19", "2");
        goods("floor19A", "SKU3", "menu19", "3");
        // SKU1 and SKU2 move to state 2 while SKU3 stays at 0; only SKU2 is expected back, named
        // from its SKU.
        ok("updateContlistState.json", "contlistId", contlistId("floor19ASKU1") + "," + contlistId("floor19ASKU2"),
            "dataState", "2", "oldDataState", "0");
        call("queryContlistGuessYouLike.json", "conttitleCode", "floor19A")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2")))
            .andExpect(jsonPath("$.list[0].contlistName").value("Jasmine tea 100g"));
        // A blank floor code gives an empty body.
        call("queryContlistGuessYouLike.json", "conttitleCode", "").andExpect(content().string(""));
        // A fresh session has no signed-in user, and the job then answers an empty body.
        session = new MockHttpSession();
        call("queryContlistGuessYouLike.json", "conttitleCode", "floor19A").andExpect(content().string(""));
    }

    @Test
    void mainPrintsEachPart() {
        // System.out is swapped for a buffer and restored in finally, even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ConttitleBusCon.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Carriage returns are removed so the check passes with either line separator.
        assertEquals("1\n2\n3\n", printed.toString().replace("\r", ""));
    }
}
