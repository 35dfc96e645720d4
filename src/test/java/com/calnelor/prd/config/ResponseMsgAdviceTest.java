/*
 * Runs the response-wrapping advice end to end through MockMvc against a full Spring Boot context,
 * using an in-test controller whose endpoints return ResponseMsg values or fail. Each response
 * body is compared in strict JSON mode, so an extra or missing field fails the test. The cases
 * cover filling of null fields, kept caller values, an uncaught exception and a bean-validation
 * failure.
 */
package com.calnelor.prd.config;

import com.calnelor.prd.beans.MsgType;
import com.calnelor.prd.beans.ResponseMsg;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

@SpringBootTest
@AutoConfigureMockMvc
@Import(ResponseMsgAdviceTest.TestController.class)
class ResponseMsgAdviceTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void wrapsResponseMsg() throws Exception {
        // A null code and null msg are expected to come out as "000000" and "请求成功", while the
        // result "r" passes through unchanged.
        mvc.perform(get("/ok")).andExpect(content().json("{\"code\":\"000000\",\"msg\":\"请求成功\",\"result\":\"r\"}", true));
        // A null result is expected as an empty string, not JSON null.
        mvc.perform(get("/empty")).andExpect(content().json("{\"code\":\"000000\",\"msg\":\"请求成功\",\"result\":\"\"}", true));
        // Values the controller supplies are kept: "100001" stays, and MsgType.FAIL is expected as
        // the text "请求失败".
        mvc.perform(get("/fail")).andExpect(content().json("{\"code\":\"100001\",\"msg\":\"请求失败\",\"result\":\"\"}", true));
    }

    @Test
    void turnsErrorsInto999999() throws Exception {
        // The handler's exception is expected to give code "999999" with the generic failure text,
        // not its own message "boom".
        mvc.perform(get("/error")).andExpect(content().json("{\"code\":\"999999\",\"msg\":\"请求失败\",\"result\":\"\"}", true));
        // The blank name fails @NotBlank on Body, so the handler never runs and the constraint's
        // own message is expected as msg.
        mvc.perform(post("/valid").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"\"}"))
                .andExpect(content().json("{\"code\":\"999999\",\"msg\":\"名称不能为空\",\"result\":\"\"}", true));
    }

    public static class Body {
        @NotBlank(message = "名称不能为空")
        public String name;
    }

    @RestController
    static class TestController {
        @GetMapping("/ok")
        public ResponseMsg ok() {
            return new ResponseMsg(null, null, "r");
        }

        @GetMapping("/empty")
        public ResponseMsg empty() {
            return new ResponseMsg(null, null, null);
        }

        @GetMapping("/fail")
        public ResponseMsg fail() {
            return new ResponseMsg("100001", MsgType.FAIL, null);
        }

        @GetMapping("/error")
        public ResponseMsg error() {
            throw new IllegalStateException("boom");
        }

        @PostMapping("/valid")
        public ResponseMsg valid(@Valid @RequestBody Body body) {
            return new ResponseMsg(null, null, body.name);
        }
    }
}
