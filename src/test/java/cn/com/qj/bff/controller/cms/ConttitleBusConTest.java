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

    private MockHttpSession session = new MockHttpSession();

    @BeforeEach
    void signIn() throws Exception {
        mvc.perform(post("/web/stub/login.json").session(session).param("userCode", "u1").param("userPcode", "m1"));
    }

    private ResultActions call(String job, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/web/cms/conttitleBusiness/" + job).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request).andExpect(status().isOk());
    }

    private ResultActions ok(String job, String... params) throws Exception {
        return call(job, params).andExpect(jsonPath("$.sysRecode").value("success"));
    }

    private ResultActions refused(String job, String... params) throws Exception {
        return call(job, params).andExpect(jsonPath("$.sysRecode").value("error"));
    }

    private <T> T read(String path, String job, String... params) throws Exception {
        return JsonPath.read(call(job, params).andReturn().getResponse().getContentAsString(), path);
    }

    private void floor(String menu, String code, String name, String order) throws Exception {
        ok("saveConttitle.json", "tginfoMenuCode", menu, "conttitleCode", code, "conttitleName", name,
            "conttitleOrder", order, "conttitleType", "goods");
    }

    private void goods(String floor, String sku, String menu, String order) throws Exception {
        ok("saveContlist.json", "conttitleCode", floor, "contlistOpcode", sku, "tginfoMenuCode", menu,
            "contlistOrder", order, "conttitleType", "goods", "contlistCode", floor + sku);
    }

    private String floorId(String code) throws Exception {
        return read("$.list[0].conttitleId", "queryConttitlePage.json", "conttitleCode", code).toString();
    }

    private String contlistId(String code) throws Exception {
        return read("$.list[0].contlistId", "queryContlistPage.json", "contlistCode", code).toString();
    }

    @Test
    void saveConttitleFromFieldsOrList() throws Exception {
        floor("J1", "", "Hot goods", "1");
        ok("saveConttitle.json", "domainStr", "[{\"tginfoMenuCode\":\"J1\",\"conttitleCode\":\"J1B\",\"x\":1}]");
        refused("saveConttitle.json", "domainStr", "[]");
        call("queryConttitlePage.json", "tginfoMenuCode", "J1").andExpect(jsonPath("$.total").value(2))
            .andExpect(jsonPath("$.list[*].channelCode", contains("pc", "pc")))
            .andExpect(jsonPath("$.list[*].dataState", contains(0, 0)))
            .andExpect(jsonPath("$.list[1].conttitleCode").value("J1B"));
        assertTrue(read("$.list[0].conttitleCode", "queryConttitlePage.json", "conttitleName", "Hot goods")
            .toString().matches("[0-9a-f]{32}"));
    }

    @Test
    void getConttitle() throws Exception {
        floor("J2", "J2A", "Floor", "1");
        call("getConttitle.json", "conttitleId", floorId("J2A")).andExpect(jsonPath("$.conttitleName").value("Floor"));
        call("getConttitleForSc.json", "conttitleId", "").andExpect(content().string(""));
    }

    @Test
    void updateConttitleChangesOnlySetFields() throws Exception {
        floor("J3", "J3A", "Old", "4");
        String id = floorId("J3A");
        ok("updateConttitle.json", "conttitleId", id, "conttitleName", "New");
        ok("updateConttitleForSc.json", "domainStr", "[{\"conttitleId\":" + id + ",\"conttitleNameNow\":\"Now\"}]");
        refused("updateConttitleForSc.json", "conttitleId", "0", "conttitleName", "None");
        call("getConttitle.json", "conttitleId", id).andExpect(jsonPath("$.conttitleName").value("New"))
            .andExpect(jsonPath("$.conttitleNameNow").value("Now")).andExpect(jsonPath("$.conttitleOrder").value(4));
    }

    @Test
    void deleteConttitle() throws Exception {
        floor("J4", "J4A", "A", "1");
        floor("J4", "J4B", "B", "2");
        ok("deleteConttitle.json", "conttitleIdStr", floorId("J4A") + "," + floorId("J4B"));
        call("queryConttitlePage.json", "tginfoMenuCode", "J4").andExpect(jsonPath("$.total").value(0));
        refused("deleteConttitle.json", "conttitleId", "0");
    }

    @Test
    void queryConttitlePageFiltersFuzzyOrdersAndPages() throws Exception {
        floor("J5", "J5A", "Hot goods", "2");
        floor("J5", "J5B", "New goods", "1");
        floor("J5", "J5C", "Articles", "3");
        floor("J5X", "J5D", "Other goods", "0");
        call("queryConttitlePage.json", "tginfoMenuCode", "J5", "conttitleName", "goods", "page", "2", "rows", "1",
            "orderStr", "CONTTITLE_ORDER").andExpect(jsonPath("$.total").value(2))
            .andExpect(jsonPath("$.list[*].conttitleCode", contains("J5A")));
        call("queryConttitlePageForSc.json", "tginfoMenuCode", "J5", "conttitleType", "", "unknownKey", "x")
            .andExpect(jsonPath("$.list[*].conttitleCode", contains("J5B", "J5A", "J5C")));
        // without fuzzy a name matches whole
        assertEquals(0, cmsConttitleService.queryConttitlePage(map("conttitleName", "goods")).getTotal());
    }

    private static Map<String, Object> map(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    void conttitleStatesOnlyFromTheGivenOldState() throws Exception {
        floor("J6", "J6A", "A", "1");
        floor("J6", "J6B", "B", "2");
        ok("updateConttitleStateStart.json", "conttitleCode", "J6A,J6B", "dataState", "1", "oldDataState", "0");
        refused("updateConttitleStateStop.json", "conttitleCode", "J6A", "dataState", "2", "oldDataState", "0");
        call("queryConttitlePage.json", "tginfoMenuCode", "J6").andExpect(jsonPath("$.list[*].dataState", contains(1, 1)));
        ok("updateConttitleStates.json", "menuOpcode", "J6", "dataState", "2");
        call("queryConttitlePage.json", "tginfoMenuCode", "J6").andExpect(jsonPath("$.list[*].dataState", contains(2, 2)));
    }

    @Test
    void publishMenuThenReadPublishedOrLive() throws Exception {
        floor("J7", "J7A", "A", "2");
        goods("J7A", "SKU2", "J7", "1");
        call("queryConttitleReDomainByCode.json", "tginfoMenuCode", "J7")
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistPrice").doesNotExist());
        ok("updateConttitleTreleaseByCode.json", "tginfoMenuCode", "J7");
        floor("J7", "J7B", "B", "1");
        call("queryConttitleReDomainByCode.json", "tginfoMenuCode", "J7")
            .andExpect(jsonPath("$[*].conttitleCode", contains("J7A")))
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistNameNow").value("Jasmine tea 100g"))
            .andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistPrice").value(25.0));
        call("queryConttitleByUser.json", "tginfoMenuCode", "J7")
            .andExpect(jsonPath("$[*].conttitleCode", contains("J7B", "J7A")))
            .andExpect(jsonPath("$[1].cmsContlistReDomainList[0].contlistPriceNow").value(25.0));
        call("queryConttitleByUser.json", "tginfoMenuCode", "J7X").andExpect(content().json("[]"));
    }

    @Test
    void saveContlistOneByOneOrAsList() throws Exception {
        goods("J8A", "SKU1", "J8", "1");
        ok("saveContlistForSc.json", "conttitleCode", "J8A", "contlistName", "Article", "conttitleType", "article");
        ok("saveContlistForSc.json", "domainStr", "[{\"conttitleCode\":\"J8A\",\"contlistOpcode\":\"SKU2\"}]");
        refused("saveContlistForSc.json", "domainStr", "[]");
        call("queryContlistPage.json", "conttitleCode", "J8A").andExpect(jsonPath("$.total").value(3))
            .andExpect(jsonPath("$.list[*].tenantCode", contains("00000001", "00000001", "00000001")));
    }

    @Test
    void saveContlistBatchRefusesGoodsAlreadyInTheFloor() throws Exception {
        String item = "[{\"conttitleCode\":\"J9A\",\"conttitleType\":\"goods\",\"contlistPicurl3\":\"p1\"}]";
        ok("saveContlistBatchForSc.json", "parmStr", item);
        refused("saveContlistBatchForSc.json", "parmStr", item).andExpect(jsonPath("$.msg").value("p1该商品已添加"));
        call("queryContlistPage.json", "conttitleCode", "J9A").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].memberCode").value("m1")).andExpect(jsonPath("$.list[0].userCode").value("u1"));
    }

    @Test
    void saveContlistForBusIntoTheIndexpointFloor() throws Exception {
        String item = "{\"contlistName\":\"Point\",\"conttitleType\":\"goods\",\"tginfoMenuCode\":\"J10\"}";
        ok("saveContlistForBus.json", "parmStr", item);
        ok("saveContlistForBus.json", "parmStr", item);
        call("queryConttitlePage.json", "conttitleCode", "indexpoint").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].conttitleName").value("Point"));
        call("queryContlistPage.json", "conttitleCode", "indexpoint").andExpect(jsonPath("$.total").value(2));
        refused("saveContlistForBus.json", "parmStr", "");
    }

    @Test
    void getContlist() throws Exception {
        goods("J11A", "SKU1", "J11", "1");
        call("getContlist.json", "contlistId", contlistId("J11ASKU1")).andExpect(jsonPath("$.contlistOpcode").value("SKU1"));
        call("getContlistForSc.json", "contlistId", "").andExpect(content().string(""));
    }

    @Test
    void updateContlistFromListOrText() throws Exception {
        goods("J12A", "SKU1", "J12", "1");
        String id = contlistId("J12ASKU1");
        ok("updateContlist.json", "domainStr", "[{\"contlistId\":" + id + ",\"contlistName\":\"Tea\"}]");
        ok("updateContlistByStr.json", "cmsContlistDomain", "{\"contlistId\":" + id + ",\"contlistPicurl3\":\"p2\"}");
        refused("updateContlistByStr.json", "cmsContlistDomain", "");
        call("getContlist.json", "contlistId", id).andExpect(jsonPath("$.contlistName").value("Tea"))
            .andExpect(jsonPath("$.contlistPicurl3").value("p2")).andExpect(jsonPath("$.contlistOpcode").value("SKU1"));
    }

    @Test
    void deleteContlist() throws Exception {
        goods("J13A", "SKU1", "J13", "1");
        goods("J13A", "SKU2", "J13", "2");
        goods("J13A", "SKU3", "J13", "3");
        ok("deleteContlist.json", "contlistId", contlistId("J13ASKU1"));
        ok("deleteContlistForSc.json", "contlistIdStr", contlistId("J13ASKU2") + "," + contlistId("J13ASKU3"));
        call("queryContlistPage.json", "conttitleCode", "J13A").andExpect(jsonPath("$.total").value(0));
        refused("deleteContlistForSc.json", "contlistId", "0");
    }

    @Test
    void queryContlistPages() throws Exception {
        goods("J14A", "SKU3", "J14", "2");
        goods("J14A", "SKU9", "J14", "1");
        ok("saveContlistBatchForSc.json", "parmStr", "[{\"conttitleCode\":\"J14A\",\"contlistOpcode\":\"SKU2\"}]");
        ok("saveContlist.json", "conttitleCode", "J14S", "conttitleType", "shopdes",
            "tginfoMenuCode", "ee6a936cce464eca8b3415d16aab3289");
        call("queryContlistPage.json", "conttitleCode", "J14A", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2", "SKU9", "SKU3")));
        call("queryContlistPageForScByTGmenuCode.json", "tginfoMenuCode", "J14", "conttitleType", "goods")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU9", "SKU3")))
            .andExpect(jsonPath("$.list[1].contlistPrice").doesNotExist());
        call("queryShopdesContlistPageForSc.json").andExpect(jsonPath("$.list[*].conttitleCode", contains("J14S")));
        // the member's contents, priced from their SKUs
        ok("saveContlistBatchForSc.json", "parmStr",
            "[{\"conttitleCode\":\"J14A\",\"conttitleType\":\"goods\",\"contlistOpcode\":\"SKU3\",\"contlistPicurl3\":\"p3\"}]");
        call("queryContlistPageForSc.json", "conttitleCode", "J14A", "conttitleType", "goods")
            .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.list[0].contlistName").value("Tea cup"))
            .andExpect(jsonPath("$.list[0].contlistPriceNow").value(12.5));
    }

    @Test
    void contlistStatesByIdsOrCode() throws Exception {
        goods("J15A", "SKU1", "J15", "1");
        goods("J15A", "SKU2", "J15", "2");
        ok("updateContlistState.json", "contlistId", contlistId("J15ASKU1") + "," + contlistId("J15ASKU2"),
            "dataState", "2", "oldDataState", "0");
        ok("updateConttitleState.json", "contlistCode", "J15ASKU1", "dataState", "3", "oldDataState", "2");
        refused("updateConttitleState.json", "tenantCode", "00000001", "contlistCode", "J15ASKU2", "dataState", "3",
            "oldDataState", "0");
        call("queryContlistPage.json", "conttitleCode", "J15A").andExpect(jsonPath("$.list[*].dataState", contains(3, 2)));
    }

    @Test
    void contlistOrderByCodeOrId() throws Exception {
        goods("J16A", "SKU1", "J16", "1");
        goods("J16A", "SKU2", "J16", "2");
        goods("J16A", "SKU3", "J16", "3");
        ok("updateContlistForSc.json", "contlistCode", "J16ASKU1", "contlistOrder", "9");
        ok("updateContlistOrderForSc.json", "contlistCode", "J16ASKU2", "contlistOrder", "7");
        ok("updateContlistOrderForScById.json", "contlistId", contlistId("J16ASKU3"), "contlistOrder", "8");
        refused("updateContlistOrderForScById.json", "contlistId", "", "contlistOrder", "8");
        call("queryContlistPage.json", "conttitleCode", "J16A", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2", "SKU3", "SKU1")));
    }

    @Test
    void saveConttitleAndContlistReplacesTheContents() throws Exception {
        ok("saveConttitleAndContlist.json", "paramStr", "{\"tginfoMenuCode\":\"J17\",\"cmsContlistDomainList\":"
            + "[{\"contlistOpcode\":\"SKU1\"}]}");
        ok("saveConttitleAndContlist.json", "paramStr", "{\"tginfoMenuCode\":\"J17\",\"cmsContlistDomainList\":"
            + "[{\"contlistOpcode\":\"SKU3\"},{\"contlistOpcode\":\"SKU2\"}]}");
        call("queryConttitlePage.json", "tginfoMenuCode", "J17").andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.list[0].conttitleType").value("goods"));
        call("queryContlistPage.json", "tginfoMenuCode", "J17", "orderStr", "CONTLIST_ORDER")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU3", "SKU2")))
            .andExpect(jsonPath("$.list[*].contlistOrder", contains(0, 1)));
    }

    @Test
    void querySaveGoodsOfAMenuOrATemplate() throws Exception {
        goods("J18A", "SKU1", "M1", "1");
        goods("J18B", "SKU2", "M2", "1");
        goods("J18C", "SKU3", "M9", "1");
        call("querySaveGoodsPage.json", "tginfoMenuCode", "M2").andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2")));
        call("querySaveGoodsPage.json", "tginfoCode", "T1")
            .andExpect(jsonPath("$.list[*].contlistOpcode", containsInAnyOrder("SKU1", "SKU2")));
        call("querySaveGoodsPage.json", "tginfoCode", "T9").andExpect(content().string(""));
    }

    @Test
    void guessYouLikeLeavesOutTheCart() throws Exception {
        goods("J19A", "SKU1", "J19", "1");
        goods("J19A", "SKU2", "J19", "2");
        goods("J19A", "SKU3", "J19", "3");
        ok("updateContlistState.json", "contlistId", contlistId("J19ASKU1") + "," + contlistId("J19ASKU2"),
            "dataState", "2", "oldDataState", "0");
        call("queryContlistGuessYouLike.json", "conttitleCode", "J19A")
            .andExpect(jsonPath("$.list[*].contlistOpcode", contains("SKU2")))
            .andExpect(jsonPath("$.list[0].contlistName").value("Jasmine tea 100g"));
        call("queryContlistGuessYouLike.json", "conttitleCode", "").andExpect(content().string(""));
        session = new MockHttpSession();
        call("queryContlistGuessYouLike.json", "conttitleCode", "J19A").andExpect(content().string(""));
    }

    @Test
    void mainPrintsEachPart() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ConttitleBusCon.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("1\n2\n3\n", printed.toString().replace("\r", ""));
    }
}
