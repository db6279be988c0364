/*
 * Request body that carries only the new gender, set through setGender.
 */
package com.talronor.proxyapi.data.response;

public class EditGenderPatch {

    private String gender;

    public EditGenderPatch() {
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
