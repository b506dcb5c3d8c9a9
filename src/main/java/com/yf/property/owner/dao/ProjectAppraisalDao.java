/*
 * Loads project categories, the projects of one category, and a single project's details from the
 * signed API for the project appraisal screens. Each query signs its parameters and posts them
 * with its own code, 0, 1 or 2. onRequestSuccess stores the matching response: the two lists grow
 * by appending each page, while the detail object is replaced.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Project;
import com.yf.property.owner.ui.model.ProjectCategory;
import com.yf.property.owner.ui.model.ProjectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目评价
 */
public class ProjectAppraisalDao extends IDao {

    List<ProjectCategory> projectCategoryList = new ArrayList<>();
    List<Project> projectList = new ArrayList<>();
    /**
     * Starts as an empty instance so getProjectInfo returns an object before the first code 2
     * response; afterwards it holds whatever node2pojo produced.
     */
    ProjectInfo projectInfo = new ProjectInfo();

    public ProjectAppraisalDao(INetResult callback) {
        super(callback);
    }

    public List<ProjectCategory> getProjectCategoryList() {
        return projectCategoryList;
    }

    public List<Project> getProjectList() {
        return projectList;
    }

    public ProjectInfo getProjectInfo(){
        return projectInfo;
    }

    //获取项目分类列表
    public void queryProjectCategoryList(String communityId, int currentPage) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.projectCategory.queryProjectCategoryList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("communityId", communityId);
        // Pages go out as text with a fixed size of 20, e.g. page 2 becomes "2". Results are
        // appended, so pages 1 and 2 give up to 40 categories.
        params.put("currentPage", currentPage + "");
        params.put("rowCountPerPage", "20");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //项目评价列表
    public void queryProjectList(String projectCategoryId, int currentPage) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.project.queryProjectList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        // Switching category does not clear projectList, so projects from the previous category
        // remain in it.
        params.put("projectCategoryId", projectCategoryId);
        params.put("currentPage", currentPage + "");
        params.put("rowCountPerPage", "20");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    //项目详情
    public void queryProjectInfo(String projectId) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.project.queryProjectInfo");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("projectId", projectId);

        // Signed last so that the signature covers projectId and the common fields.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    @Override
    public void onRequestSuccess(JsonNode result,int requestCode) throws IOException {
        // findValue looks through the whole response tree for the first field with this name, so
        // the list may sit at any depth of the response.
        if(requestCode == 0){
            List<ProjectCategory> tempList = JsonUtil.node2pojoList(
                    result.findValue("projectCategoryList"), ProjectCategory.class);
            if (tempList != null) {
                projectCategoryList.addAll(tempList);
            }
        }
        if(requestCode == 1){
            List<Project> tempList = JsonUtil.node2pojoList(
                    result.findValue("projectList"), Project.class);
            if (tempList != null) {
                projectList.addAll(tempList);
            }
        }
        if(requestCode == 2){
            // Whatever node2pojo returns replaces projectInfo, without the null check that the
            // list branches use.
            projectInfo = JsonUtil.node2pojo(
                result.findValue("projectInfo"), ProjectInfo.class);
        }
    }
}
