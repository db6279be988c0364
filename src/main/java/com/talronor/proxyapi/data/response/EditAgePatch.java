package com.talronor.proxyapi.data.response;

/**
 * Body of the age patch. An unset age stays null and is left out of the JSON.
 */
public class EditAgePatch {

    private Integer age;

    public EditAgePatch() {
    }

    public void setAge(int age) {
        this.age = age;
    }
}
