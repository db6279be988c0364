package com.talronor.proxyapi.data.request;

import com.talronor.proxyapi.data.response.challenges.Category;

import java.util.List;

/**
 * The user's favourite categories, replacing the ones stored.
 */
public class CategoriesRequest {

    private List<Category> categories;

    public CategoriesRequest(List<Category> categories) {
        this.categories = categories;
    }
}
