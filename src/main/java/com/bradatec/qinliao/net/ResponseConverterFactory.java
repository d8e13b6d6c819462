/*
 * Gives Retrofit a response converter that opens the server's common envelope and returns only its
 * data part. Each conversion reads the whole body as text and checks code, throwing ApiException
 * on failure. Otherwise it maps data to the declared type with Gson, returning an empty list or
 * object when data is missing or null.
 */
package com.bradatec.qinliao.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析服务端统一的返回格式 {"code":200,"msg":"...","data":...},只把 data 按接口声明的类型交出去;
 * code 不是 200 时抛 ApiException。Observable<Object> 得到的是 Gson 的 JsonElement(toString 即 JSON 文本),
 * data 为空时给空的 {}。
 */
public class ResponseConverterFactory extends Converter.Factory {

    private static final int SUCCESS = 200;

    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    // The body must be a JSON object; a bare array or plain text makes
                    // getAsJsonObject throw, and that exception reaches the subscriber.
                    JsonObject envelope = JsonParser.parseString(value.string()).getAsJsonObject();
                    int code = envelope.get("code").getAsInt();
                    // Any code other than exactly 200 counts as failure; for example, 201 and 0
                    // both throw.
                    if (code != SUCCESS) {
                        JsonElement msg = envelope.get("msg");
                        throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                    JsonElement data = envelope.get("data");
                    if (type == Object.class) {
                        return data == null || data.isJsonNull() ? new JsonObject() : data;
                    }
                    if (data == null || data.isJsonNull()) {
                        // RxJava 不允许发射 null:列表给空列表,对象给空对象
                        return gson.fromJson(isCollection(type) ? "[]" : "{}", type);
                    }
                    // Gson maps by field name into the declared type, and generic types such as
                    // List<UserBean> work because Retrofit passes the full parameterized Type.
                    return gson.fromJson(data, type);
                } finally {
                    // Closing in finally releases the body even when parsing or the code check
                    // throws.
                    value.close();
                }
            }
        };
    }

    /**
     * Checks the raw class of the declared type, so List<X> and ArrayList<X> count as collections
     * while a Map does not.
     */
    private static boolean isCollection(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && Collection.class.isAssignableFrom((Class<?>) raw);
    }
}
