/*
 * Groups nearby merchants under one category name: a name String plus the list of Business entries
 * in it.
 */
package com.yf.property.owner.ui.model;

import java.util.List;

/**
 * 附近公司的类别及其公司.
 */
public class CompanyCategory {
    private String categoryName;
    /**
     * Stored as given without copying, so later changes to the passed list show through the
     * getter. It is null until set.
     */
    private List<Business> aroundCompanyList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Business> getAroundCompanyList() {
        return aroundCompanyList;
    }

    public void setAroundCompanyList(List<Business> aroundCompanyList) {
        this.aroundCompanyList = aroundCompanyList;
    }
}
