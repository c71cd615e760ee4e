/*
 * Lets the user enter or edit a delivery address: a recipient name, a phone number, a province and
 * city chosen in CityChoiceActivity, and a detailed address. initData prefills the form when an
 * existing Consignee arrives in the "address" extra, and that consignee decides every later
 * branch. When it is null, submitAddress posts UserAddressAdd and, on success, createOrder turns
 * the cart into an order and opens OrderDetailActivity. When it is set, submitAddress posts
 * UserAddressUpdate, then updateOrderAddress moves orderId to that address and returns RESULT_OK.
 * The province and city come back through onActivityResult with request code 1.
 */
package com.calribex.ui.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.AddressInfo;
import com.calribex.moudle.bean.CommonInfo;
import com.calribex.moudle.bean.Consignee;
import com.calribex.moudle.bean.OrderInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.KeyboardUtil;
import com.calribex.util.StringUtil;
import com.calribex.util.ToastUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The add flow and the update flow share every view. Only the consignee field tells them apart.
 */
public class AddressActivity extends AutoLayoutActivity {

    //header
    @Bind(R.id.image_address_back)
    ImageView mImageBack;
    @Bind(R.id.text_address_complete)
    TextView mTextComplete;

    //middle
    @Bind(R.id.edit_address_addressee)//收件人姓名
            EditText mEditAddressee;
    @Bind(R.id.edit_address_contact_number)//手机号码
            EditText mEditContactNumber;
    @Bind(R.id.text_address_location)//省市
            TextView mTextLocation;
    @Bind(R.id.edit_address_address_detail)//详细地址
            EditText mEditAddressDetail;
    @Bind(R.id.layout_address_loaction)//选择省市
            LinearLayout mLayoutLoaction;

    /**
     * Holds the "order_Id" extra, or "0" when that extra is blank or has any non-digit character.
     * Only updateOrderAddress sends it.
     */
    String orderId;
    /**
     * Null means a new address is being created; otherwise its id is sent as addressId and as
     * userAddressId.
     */
    private Consignee consignee;
    /**
     * Keeps the location as "Province,City" with the comma, because that is the form posted as
     * addressDetail. An empty value means no location has been chosen yet, and submitAddress then
     * refuses to send.
     */
    private String cityName = "";//省,市

    //初始化数据
    private void initData() {

        // When the "address" extra is absent, consignee stays null and the form starts empty, so
        // the add flow is used.
        consignee =(Consignee)getIntent().getSerializableExtra("address");//地址信息
        orderId = getIntent().getStringExtra("order_Id");
        // For example, "A12" or an empty id both become "0", so the server always receives a
        // numeric orderId.
        if(StringUtil.isBlank(orderId)||!TextUtils.isDigitsOnly(orderId)){
            orderId="0";
        }
        if(consignee!=null){
            Logger.log("地址信息--->"+consignee.toString());
            Logger.log("orderId"+orderId);
            mEditAddressee.setText(StringUtil.toStr(consignee.getConsignee()));
            mEditContactNumber.setText(StringUtil.toStr(consignee.getMobile()));
            // The label drops the commas, but cityName on the next line keeps them.
            // "ProvinceA,CityB" therefore shows as "ProvinceACityB" but is sent as
            // "ProvinceA,CityB".
            mTextLocation.setText(StringUtil.toStr(consignee.getAddressDetail()).replaceAll(",",""));
            cityName=StringUtil.toStr(consignee.getAddressDetail());
            mEditAddressDetail.setText(StringUtil.toStr(consignee.getAddress()));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_address);
        // ButterKnife.bind must run before initData, because initData writes into the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 提交地址,成功后创建订单或更新订单地址
     */

    private  void submitAddress(){
        // Input is trimmed, so whitespace alone counts as empty. The checks run in the order name,
        // phone, location, detail; only the first empty one is shown as a toast, and nothing is
        // posted.
        String addressee=mEditAddressee.getText().toString().trim();//收件人姓名
        String phone=mEditContactNumber.getText().toString().trim();//手机号码
        String address=mEditAddressDetail.getText().toString().trim();//地址
        String location= cityName;//判断选择地址

        //判断
        if(addressee.equals("")){
            ToastUtil.showToast(AddressActivity.this, "请输入收件人姓名");
        }else if(phone.equals("")){
            ToastUtil.showToast(AddressActivity.this, "请输入手机号");
        }else if(location.equals("")){
            ToastUtil.showToast(AddressActivity.this, "请选择省市信息");
        }else if(address.equals("")){
            ToastUtil.showToast(AddressActivity.this, "请输入详细地址");
        }else{
            KeyboardUtil.toggleKeyboard(this);

            RequestParams params;//创建地址或更新地址的请求参数

            // A new address is added without an id; an update also sends the consignee's id as
            // addressId.
            if(consignee==null){//为空就创建一个地址
                params = ApiRequestParams.buildApiParams("UserAddressAdd");

            }else{//更新当前地址
                params = ApiRequestParams.buildApiParams("UserAddressUpdate");
                params.addParameter("addressId",consignee.getId());
            }

            // Token, consignee, location and detailed address are the same for both requests. The
            // location goes in addressDetail and the free text goes in address.
            params.addParameter("token", UserManager.getUserData().getToken());
            params.addParameter("consignee",addressee);
            params.addParameter("addressDetail",location);
            params.addParameter("address",address);
            params.addParameter("mobile",phone);
            // The request is kept final so the callback can compare its URI against the endpoint
            // it was built for.
            final RequestParams request=params;
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger.log(result);
                    //首先解析
                    //如果创建地址失败,提示,
                    //创建地址成功,
                    AddressInfo info=new Gson().fromJson(result,AddressInfo.class);
                    // Gson yields null for an empty body, and the response is then ignored. Status
                    // must equal the exact string "True"; any other value takes the failure
                    // branch.
                    if(info!=null){
                        // A follow-up call needs both the consignee state and the request URI to
                        // match. A successful add goes to createOrder, a successful update goes to
                        // updateOrderAddress, and any other combination does nothing.
                        if(info.getStatus().equals("True")){
                            //如果是创建地址的请求MobileService.svc/UserAddressAdd
                            if(consignee==null&&request.getUri().equals(ApiRequestParams.APP_HTTP_API+"UserAddressAdd")){
                                //创建地址成功,创建订单
                                createOrder();
                            }
                            //如果是更新地址的请求MobileService.svc/UserAddressUpdate
                            if(consignee!=null&&request.getUri().equals(ApiRequestParams.APP_HTTP_API+"UserAddressUpdate")){
                                //修改成功就更新订单地址
                                updateOrderAddress();
                            }

                        }else {//创建 失败
                            // On failure the server's message is shown and the form stays open for
                            // another try.
                            Toast.makeText(AddressActivity.this, StringUtil.toStr(info.getMsg()),Toast.LENGTH_SHORT).show();
                        }
                    }

                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any transport error shows the same no-network toast, whatever the cause.
                    Toast.makeText(AddressActivity.this, getResources().getString(R.string.toast_no_network),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
     // 创建订单(当请求地址成功的时候需要先生成订单)MobileService.svc/GoodsOrderAdd
     // REQUEST: token:string  购物车生成订单
    //创建一个订单
    private void createOrder(){
        // Only the token is sent, so the order is built from the user's cart on the server side.
        RequestParams params = ApiRequestParams.buildApiParams("GoodsOrderAdd");
        params.addParameter("token", UserManager.getUserData().getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OrderInfo info=new Gson().fromJson(result, OrderInfo.class);
                if(info!=null&&info.getStatus().equals("True")){
                    // The detail screen opens only when the response has an orderId that is
                    // non-blank and all digits. The same form is required of the "order_Id" extra
                    // in initData.
                    if(info.getData().getOrderTotal()!=null&&!StringUtil.isBlank(info.getData().getOrderTotal().getOrderId())&&TextUtils.isDigitsOnly(info.getData().getOrderTotal().getOrderId())){//能拿到一个OrderId
                        //请求成功 -> 跳转到订单页面 ->结束本页面
                        UserPrefs.getInstance(AddressActivity.this).put("cart_number","0");//为了跟新界面
                        UserManager.getUserData().setCart_number("0");
                        sendBroadcast(new Intent("shopcat_refresh_num"));
                        sendBroadcast(new Intent("shopcat_refresh_list"));
                        startActivity(new Intent(AddressActivity.this, OrderDetailActivity.class).putExtra("order_Id", info.getData().getOrderTotal().getOrderId()));

                    }
                    // This runs for every "True" status, so the screen closes even when no usable
                    // orderId came back and no detail screen was opened.
                    finish();//结束本页面
                }else if(info!=null){//创建订单失败
                    Toast.makeText(AddressActivity.this, StringUtil.toStr(info.getMsg()),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddressActivity.this, getResources().getString(R.string.toast_no_network),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 更新订单的地址,
     * REQUEST: token:string
     * orderId:int  订单编号
     * userAddressId:int   会员地址编号
     */
    private void updateOrderAddress(){
        // Called only from the update path, so consignee is non-null here. orderId may be the "0"
        // fallback when no valid id was passed in.
        RequestParams params = ApiRequestParams.buildApiParams("GoodsOrderUpdate");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("orderId",orderId);
        params.addParameter("userAddressId",consignee.getId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {//点击修改后就直接返回了
                // RESULT_OK is set only when the order took the address; otherwise the server
                // message shows and the screen stays.
                CommonInfo info=new Gson().fromJson(result, CommonInfo.class);
                if(info!=null&&info.getStatus().equals("True")){
                    AddressActivity.this.setResult(RESULT_OK);
                    finish();
                }else if(info!=null){
                    Toast.makeText(AddressActivity.this, StringUtil.toStr(info.getMsg()),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddressActivity.this, getResources().getString(R.string.toast_no_network),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK are handled, so backing out of the picker leaves the
        // previous location in place. Request code 1 matches the startActivityForResult call in
        // onClick.
        if(resultCode==RESULT_OK){
            switch(requestCode){
                //选择地址
                case 1:
                    //设置地址位置,省市
                    mTextLocation.setText(data.getExtras().getString("cityName").replaceAll(",",""));
                    // CityChoiceActivity returns "Province,City". The label above strips the
                    // comma, while cityName keeps the joined form for submitAddress.
                    cityName=data.getExtras().getString("cityName");
                    break;
            }
        }
    }

    @OnClick({R.id.image_address_back,R.id.text_address_complete,R.id.layout_address_loaction})
    public void onClick(View v) {
        // The ids here are the three views that the binder wires to onClick.
        switch(v.getId()){
            case R.id.image_address_back:
                finish();
                break;
            case R.id.text_address_complete:
                submitAddress();
                break;
           case R.id.layout_address_loaction:
                // The picker's result comes back through onActivityResult under request code 1.
                startActivityForResult(new Intent(AddressActivity.this, CityChoiceActivity.class), 1);
                break;
        }
    }
    @Override
    public void onPause() {//友盟
        super.onPause();
        // onPause and onResume are reported in pairs so the analytics agent can time how long this
        // screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {//友盟
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
