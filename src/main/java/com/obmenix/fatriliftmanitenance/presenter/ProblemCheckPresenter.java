/*
 * Drives the problem check for one elevator: it lists accessories, creates or edits a repair order
 * made of accessory applications, loads that order, deletes one application, starts work, lists
 * maintenance managers, and closes the repair. Each method sends "bearer " + token with either a
 * JSON body or a bare id through subscribe. It passes the BaseMode to the matching
 * ProblemCheckView method, or the error text to showError. addFixOrder and modifyFixOrder turn the
 * same ProblemCheckBean list into an accessoryApplyList array. modifyFixOrder also adds each
 * applyId and identifies the order by fixOrderId only.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.AccessoryBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainManagerBean;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.callback.ProblemCheckView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemCheckPresenter extends BasePresenter<ProblemCheckView> {
    public ProblemCheckPresenter(ProblemCheckView view) {
        this.attachView(view);
    }

    /**
     * Asks for a page size of 200 and sends no page index, so a single request covers the listing.
     */
    public void accessoryList(String token, long elevatorId) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elevatorId", elevatorId);
            jsonObject.put("pageSize", 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.accessoryList("bearer " + token, body), new ApiCallBack<BaseMode<AccessoryBean>>() {
            @Override
            public void onSuccess(BaseMode<AccessoryBean> baseMode) {
                baseView.accessoryList(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    /**
     * Each bean becomes one entry of accessoryApplyList, in list order, and an empty list sends an
     * empty array. For example, with two beans, the first with images ["a.jpg","b.jpg"] and the
     * second with null images, the livePicture arrays are ["a.jpg","b.jpg"] and [].
     */
    public void addFixOrder(String token, long orderId, long elevatorId, List<ProblemCheckBean> problemCheckList) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key is sent exactly as spelled here, so the server field name must match it
            // character for character.
            jsonObject.put("orderId_In_table_obmenix_order", orderId);
            jsonObject.put("elevatorId", elevatorId);
            JSONArray applyArray = new JSONArray();
            for (ProblemCheckBean bean : problemCheckList) {
                JSONObject applyJson = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // A null image list still produces an empty livePicture array, so the key is
                // always present.
                if (bean.getImges() != null) {
                    for (int i = 0; i < bean.getImges().size(); i++) {
                        jsonArray.put(bean.getImges().get(i));
                    }
                }
                applyJson.put("livePicture", jsonArray);
                // The values are copied from the bean getters unchanged; if a getter returns null,
                // Android's org.json drops that key from the entry.
                applyJson.put("fee", bean.getCost());
                applyJson.put("manhour", bean.getWorkHours());
                applyJson.put("applyFixType", bean.getType());
                applyJson.put("accessoryId", bean.getAccessoryId());
                applyJson.put("life", bean.getLife());
                applyArray.put(applyJson);
            }
            jsonObject.put("accessoryApplyList", applyArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // retData is a Long and reaches the view inside the whole BaseMode, with no success check.
        subscribe(apiService.addFixOrder("bearer " + token, body), new ApiCallBack<BaseMode<Long>>() {
            @Override
            public void onSuccess(BaseMode<Long> baseMode) {
                baseView.addFixOrder(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });


    }

    /**
     * The per-bean mapping matches addFixOrder plus applyId. Order and elevator ids are not sent;
     * fixOrderId alone identifies the order.
     */
    public void modifyFixOrder(String token, long fixOrderId, List<ProblemCheckBean> problemCheckList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fixOrderId", fixOrderId);
            JSONArray applyArray = new JSONArray();
            for (ProblemCheckBean bean : problemCheckList) {
                JSONObject applyJson = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                if (bean.getImges() != null) {
                    for (int i = 0; i < bean.getImges().size(); i++) {
                        jsonArray.put(bean.getImges().get(i));
                    }
                }
                applyJson.put("livePicture", jsonArray);
                applyJson.put("fee", bean.getCost());
                applyJson.put("manhour", bean.getWorkHours());
                applyJson.put("applyFixType", bean.getType());
                // applyId is the one field addFixOrder does not send; when a field is added, both
                // loops must be kept in step.
                applyJson.put("applyId", bean.getApplyId());
                applyJson.put("accessoryId", bean.getAccessoryId());
                applyJson.put("life", bean.getLife());
                applyArray.put(applyJson);
            }
            jsonObject.put("accessoryApplyList", applyArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.modifyFixOrder("bearer " + token, body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.modifyFixOrder(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });

    }

    /**
     * This id goes inside a JSON body, while deleteAccessory and startWork pass their ids directly
     * to apiService.
     */
    public void getDetailFixOrder(String token, long fixOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fixOrderId", fixOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getDetailFixOrder("bearer " + token, body), new ApiCallBack<BaseMode<FixOrderBean>>() {
            @Override
            public void onSuccess(BaseMode<FixOrderBean> baseMode) {
                baseView.getDetailFixOrder(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });

    }

    /**
     * The accessory application id is a String and is passed to apiService as is, next to the
     * header.
     */
    public void deleteAccessory(String token, String accessoryApplyId) {
        subscribe(apiService.deleteAccessory("bearer " + token, accessoryApplyId), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.deleteAccessory(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    public void startWork(String token, String fixOrderId) {
        subscribe(apiService.startWork("bearer " + token, fixOrderId), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.startWork(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    /**
     * No body is built; only the authorization header is sent.
     */
    public void getMaintainManagers(String token) {
        subscribe(apiService.getMaintainManagers("bearer " + token), new ApiCallBack<BaseMode<List<MaintainManagerBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<MaintainManagerBean>> baseMode) {
                baseView.getMaintainManagers(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }

    public void solvedProblem( String token, long fixOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fixOrderId", fixOrderId);
            // An empty accessoryApplyList is sent along with the id, so closing the repair carries
            // no accessory entries.
            jsonObject.put("accessoryApplyList", new JSONArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        subscribe(apiService.finishRenewOrder("bearer " + token, body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                // When the success flag is false, neither solvedProblem nor showError runs, so the
                // view gets no call at all.
                if (baseMode.isSuccess())
                    baseView.solvedProblem(baseMode);

            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });
    }
}
