package com.yf.property.owner.ui.model;
public class CompanyCategory {}
