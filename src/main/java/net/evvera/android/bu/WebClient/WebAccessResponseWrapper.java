/*
 * Base callback for web responses. It parses a JSON body holding a Code, an optional Cookie, and
 * either a Content payload or a Message. Subclasses implement OnSuccess and OnFailure and can
 * override OnComplete. They read results through getData, getCode and getMessage once
 * setRawRespContent has run. Any parse failure sets Message to a fixed parse-error text and leaves
 * data null.
 */
package net.evvera.android.bu.WebClient;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * 解包过程
 * @param <T>
 */
public abstract class WebAccessResponseWrapper<T> {
    protected int Code;
    public String Message;
    private String RawRespContent;
    protected String Cookie;
    private T data;

    public abstract void OnSuccess();

    public abstract void OnFailure();

    public String getCookie() {
        return this.Cookie;
    }

    public int getCode() {
        return this.Code;
    }

    public String getMessage() {
        return this.Message;
    }

    public boolean getWebAccessSuccess() {
        // Checks the Code from the body, not the HTTP status.
        return this.Code == 200;
    }

    public String getRawRespContent() {
        return RawRespContent;
    }

    public void setRawRespContent(String value, Boolean thisIsErrorContent) {
        RawRespContent = value;
        data = DeserializeData(RawRespContent, thisIsErrorContent);
    }

    public T getData() {
        return this.data;
    }

    protected T DeserializeData(String RawRespContent,
                                Boolean thisIsErrorContent) {
        T temp = null;

        try {
            JSONObject jsonObj = new JSONObject(RawRespContent);
            Code = jsonObj.getInt("Code");
            if (jsonObj.has("Cookie"))
                Cookie = jsonObj.getString("Cookie");
            if (!thisIsErrorContent) {
                String contentText = jsonObj.getString("Content");
                Gson gson = new Gson();
                // Gson's target type comes from the subclass's generic superclass. For new
                // WebAccessResponseWrapper<TagPost>(){}, that type is TagPost. A subclass without
                // a concrete type argument fails this cast, and the catch below handles it. Fields
                // set before a failure, such as Code, keep their values.
                temp = gson.fromJson(contentText,
                        ((ParameterizedType) getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0]);
            } else
                Message = jsonObj.getString("Message");
        } catch (Exception ex) {
            ex.printStackTrace();
            Message = "解析错误";
            return null;
        }

        return temp;
    }

    public void OnComplete() {
    }
}
