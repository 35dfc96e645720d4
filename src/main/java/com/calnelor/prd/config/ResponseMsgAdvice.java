/*
 * Shapes controller responses into one map of code, msg and result. Spring calls supports to pick
 * the handler methods affected, then beforeBodyWrite passes any ResponseMsg body to
 * getResponseMsgObject, which fills in defaults and resolves message keys through the injected
 * MessageSource. Exceptions thrown by any handler are caught by handleCustomerException and turned
 * into the same map shape with failure code 999999, using the first validation message when one
 * exists.
 */
package com.calnelor.prd.config;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.github.pagehelper.util.StringUtil;
import com.google.common.collect.ImmutableMap;
import com.calnelor.prd.beans.MsgType;
import com.calnelor.prd.beans.ResponseMsg;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class ResponseMsgAdvice implements ResponseBodyAdvice {

    /**
     * Source for the display text of MsgType keys in getResponseMsgObject.
     */
    @Autowired
    private MessageSource messageSource;

    private Logger logger = LoggerFactory.getLogger(ResponseMsgAdvice.class);

    @Override
    public boolean supports(MethodParameter returnType, Class converterType) {
        // Matches on the full name of the declared return type, ignoring case. A method declared
        // to return ResponseMsg is affected, while one declared as Object, or as a parameterized
        // type whose name carries its type arguments, is not.
        return ResponseMsg.class.getTypeName().equalsIgnoreCase(returnType.getGenericParameterType().getTypeName());
    }

    /**
     * 在方法执行之后 但是在返回响应体之前
     *
     * @param body 返回的Body 这里为自己配置的ResponseMsg
     * @return 重写ResponseMsg  再将其返回
     */
    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        // 如果是ResponseMsg，包装成规定的数据格式，否则原样返回
        if (body instanceof ResponseMsg) {
            return getResponseMsgObject((ResponseMsg)body);
        }
        // Bodies of any other type, including null, pass through unchanged.
        return body;
    }

    private Object getResponseMsgObject(ResponseMsg responseMsg) {
        if (responseMsg == null) {
            return ImmutableMap.of("code", "000000", "msg", "请求成功", "result", null);
        }
        // With no code the response counts as a success: code 000000 and the fixed success text,
        // with a null result sent as an empty string.
        if (StringUtil.isEmpty(responseMsg.getCode())) {
            return ImmutableMap.of("code", "000000", "msg", "请求成功", "result", responseMsg.getResult() == null ? "" : responseMsg.getResult());
        }
        String code = responseMsg.getCode();
        Object msg = responseMsg.getMsg();
        // A MsgType is treated as a message key. Its name is looked up for the China locale with
        // no arguments, and the key itself becomes msg if the lookup yields empty text. Any other
        // msg value is sent as it is.
        if (msg instanceof MsgType) {
            MsgType msgType = (MsgType) msg;
            String msgCode = msgType.getMsgName();
            msg = messageSource.getMessage(msgCode, new Object[]{}, Locale.CHINA);
            if (StringUtils.isEmpty(String.valueOf(msg)) || msg == null)
                msg = msgCode;
        }

        Object o = responseMsg.getResult();
        // A missing result is sent as an empty string so the result field still appears in the
        // map.
        if (o == null) {
            o = "";
        }
        return ImmutableMap.of("code", code, "msg", msg, "result", o);
    }

    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public Map handleCustomerException( Exception ex) throws JsonProcessingException {
        logger.info("ResponseMsgAdvice.handleCustomerException",ex);
        // For bean-validation failures the first error's default message is returned. If no errors
        // are listed, the generic failure text is used instead.
        if(ex instanceof MethodArgumentNotValidException){
            MethodArgumentNotValidException methodArgumentNotValidException=(MethodArgumentNotValidException)ex;
            BindingResult bindingResult= methodArgumentNotValidException.getBindingResult();
            List<ObjectError> allErrors=bindingResult.getAllErrors();
            if(!CollectionUtils.isEmpty(allErrors)){
                String msg=allErrors.get(0).getDefaultMessage();
                return createResult(msg);
            }
        }
        return createResult("请求失败");
    }
    /**
     * Builds the failure map with code 999999, the given message and an empty result.
     */
    private  Map createResult(String msg) throws JsonProcessingException {
        return ImmutableMap.of("code", "999999", "msg", msg, "result", "");
    }

}
