/*
 * Shows a feed of posts in a pull-to-refresh list with paged load-more, and lets the user praise,
 * share, copy or open each post. loadPage posts a paged request; page 1 replaces the adapter's
 * list and later pages append to it, while nextPage tracks what load-more fetches. FindListAdapter
 * renders each post from its type and picture count and sends clicks to other screens. It also
 * opens the shared popup through showPopupWindow, whose praise callback updates both the post
 * object and the row. onActivityCreated must run before onResume, since it sets up the header
 * views, the adapter and currentUserId that onResume reads.
 */
package com.calribex.ui.find;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.ScreenUtil;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.calribex.moudle.bean.FindListInfo;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.home.SearchResultActivity;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.ui.user.ModifyNameActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.widget.ShareDialog;
import com.calribex.widget.textview.MixtureTextView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FindFragment extends Fragment {

    @Bind(R.id.image_find_more) ImageView mImageMore;
    @Bind(R.id.text_find_title) TextView mTextFindTitle;
    @Bind(R.id.view_find_width) View mViewIntervalWidth;
    @Bind(R.id.list_find_content) ListView mListContent;
    @Bind(R.id.ptr_find_layout) PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.load_more_find_layout) LoadMoreListViewContainer mLoadMoreLayout;

    private View headerView;
    private ImageView headerBackground;
    private LinearLayout headerNameLayout;
    private TextView headerNameText1;
    private TextView headerNameText2;

    /**
     * The spacer view's measured width in pixels. It stays 0 until the first layout pass and is
     * passed to the picture viewer on each picture click.
     */
    private int intervalWidth;// 浏览图片时每两次间的间隔
    /**
     * Created lazily on the first popup request and then reused. Its content view is kept in
     * popupView so the listeners can be rebound for each post.
     */
    private PopupWindow morePopupWindow;
    /**
     * The user id seen at the last refresh, which onResume compares against to detect a change of
     * login.
     */
    private String currentUserId;
    /**
     * The page that load-more requests next. It starts at 1 and moves only after a successful,
     * non-empty response.
     */
    private int nextPage = 1;

    private FindListAdapter adapter;


    private View popupView;

    /**
     * The header must be added before the adapter is set in onActivityCreated, because older
     * ListView versions reject header views added after setAdapter.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_find_header, null);
        headerBackground = (ImageView) headerView.findViewById(R.id.image_find_header_background);
        // The background is sized to a square, with both width and height equal to the screen
        // width.
        headerBackground.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()), ScreenUtil.getScreenWidth(getActivity())));

        //编辑用户名
        headerNameLayout = (LinearLayout) headerView.findViewById(R.id.layout_find_header_name_edit);
        headerNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ModifyNameActivity.class));
            }
        });
        headerNameText1 = (TextView) headerView.findViewById(R.id.text_find_header_name1);
        headerNameText2 = (TextView) headerView.findViewById(R.id.text_find_header_name2);

        mListContent.addHeaderView(headerView);
    }

    /**
     * Results reach the adapter in two ways. The cached copy can fill page 1 at once, and the
     * network result then replaces or extends the list. Every outcome ends in onFinished, which
     * closes the pull-to-refresh spinner.
     */
    private void loadPage(final int pageIndex) {
        RequestParams params = ApiRequestParams.buildApiParams("GetShow");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("pageIndex", pageIndex);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                Logger.logObject("----onCache---->>>page");
                Logger.log(result);
                // Only page 1 is taken from the cache, so a cached later page never gets appended
                // twice.
                if (pageIndex == 1) {
                    FindListInfo findList = new Gson().fromJson(result, FindListInfo.class);
                    if (findList != null) {
                        if (findList.getStatus().equals("True")) {
                            adapter.setData(findList.getData());
                        }
                    }
                }
                // Returning false tells the library not to trust the cache, so the network request
                // still runs and reaches onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Logger.log(result);
                FindListInfo findList = new Gson().fromJson(result, FindListInfo.class);
                if (findList != null) {
                    if (findList.getStatus().equals("True")) {
                        // An empty page changes neither the list nor nextPage, so the next
                        // load-more asks for the same page again.
                        if (!ListUtils.isEmpty(findList.getData())) {
                            if (pageIndex == 1) {
                                adapter.setData(findList.getData());
                                // 记录发现列表最新数据的时间
                                UserPrefs.getInstance(getActivity()).put("find_new_data_time", String.valueOf(TimeUtil.currentTimeMillis()));
                            } else {
                                adapter.addData(findList.getData());
                            }
                            // For example, after page 3 succeeds nextPage becomes 4, whatever it
                            // was before.
                            nextPage = pageIndex + 1;
                        }
                        // 下拉刷新时,如果返回数量小于20,就将 “显示全部了” 提示出来.
                        mLoadMoreLayout.loadMoreFinish(1 == pageIndex && ListUtils.size(findList.getData()) < 20, ListUtils.size(findList.getData()) == 20);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page is reported with has-more still true, so the user can retry.
                // A failed page 1 leaves the current list as it is.
                if (pageIndex > 1) {
                    mLoadMoreLayout.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel alike, so the refresh header is always
                // released.
                mPtrLayout.refreshComplete();
            }
        });
    }

    /**
     * Fills the shared popup for one post and shows it to the left of the anchor. The praise
     * choice changes the label, sends a toggle request and reports the predicted new state through
     * priseListener. The share choice is active only for type "0" posts.
     */
    private void showPopupWindow(View anchorView, final FindListInfo.FindListData data, final OnPriseChangeListener priseListener) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);//获取控件的位置坐标
        Log.d("location--->", "w" + location[0] + "\t" + "h" + location[1]);
        // The popup is focusable and touchable outside, and has a background drawable, so that
        // tapping outside it dismisses it.
        if (morePopupWindow == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_find_more, null);
            morePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        //赞
        LinearLayout priseLayout = (LinearLayout) popupView.findViewById(R.id.layout_popupwindow_find_more_praise);
        final TextView priseText = (TextView) popupView.findViewById(R.id.text_popupwindow_find_more_praise);
        //分享
        final LinearLayout messageLayout = (LinearLayout) popupView.findViewById(R.id.layout_popupwindow_find_more_share);
        final ImageView messageIcon = (ImageView) popupView.findViewById(R.id.image_popupwindow_find_more_share);
        final TextView messageText = (TextView) popupView.findViewById(R.id.text_popupwindow_find_more_share);
        //赋值
        if (data.getShow_is_prise().equals("0")) {
            priseText.setText(getResources().getString(R.string.praise));
        } else {
            priseText.setText(getResources().getString(R.string.cancel));
        }
        priseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen and the popup stays open.
                if (UserManager.isLogin()) {
                    //点赞
                    RequestParams params = ApiRequestParams.buildApiParams("ShowPriseAddOrCancle");
                    params.addParameter("token", UserManager.getUserData().getToken());
                    params.addParameter("showId", data.getShow_id());
                    // Nothing in the callback updates the UI. The row is changed at once below,
                    // without waiting for the server's answer.
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Logger.log(result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                    final String isLove;
                    final String likerNames;
                    final String priseCount;
                    //				点赞状态(1 为是已点赞 0 为否未点赞)
                    if (data.getShow_is_prise().equals("0")) {
                        isLove = "1";
                        likerNames = UserManager.getUserData().getName().concat("," + data.getShow_priseContent());
                        if (!TextUtils.isEmpty(data.getShow_priseCount())) {
                            if (TextUtils.isDigitsOnly(data.getShow_priseCount())) {
                                //得到赞
                                int priCount = Integer.parseInt(data.getShow_priseCount());
                                priCount++;
                                priseCount = String.valueOf(priCount);
                            } else {
                                // A count that is not all digits, or is empty, is reset to "0", so
                                // the listener always gets an integer string.
                                priseCount = "0";
                            }
                        } else {
                            priseCount = "0";
                        }
                    } else {
                        isLove = "0";
                        // Removing praise takes out the user's name followed by its comma. For
                        // example, "Ann,Bob" becomes "Bob" for Ann.
                        likerNames = data.getShow_priseContent().replace(UserManager.getUserData().getName().concat(","), "");
                        if (!TextUtils.isEmpty(data.getShow_priseCount())) {
                            if (TextUtils.isDigitsOnly(data.getShow_priseCount())) {
                                //得到赞
                                int priCount = Integer.parseInt(data.getShow_priseCount());
                                // The count never drops below 0, so a count of "0" stays "0".
                                if (priCount > 0) {
                                    priCount--;
                                }
                                priseCount = String.valueOf(priCount);
                            } else {
                                priseCount = "0";
                            }
                        } else {
                            priseCount = "0";
                        }
                    }
                    // The row callback runs before dismissal, so the list shows the new state as
                    // the popup closes.
                    if (priseListener != null) {
                        priseListener.onPriseChanged(isLove, likerNames, priseCount);
                    }
                    dismissPopupWindow();
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
            }
        });
//		分享类型(0)才可分享
        if (data.getShow_type().equals("0")) {
            messageIcon.setImageResource(R.drawable.icon_popupwindow_find_message_yes);
            messageText.setTextColor(getResources().getColor(R.color.white));
        } else {
            messageIcon.setImageResource(R.drawable.icon_popupwindow_find_message_no);
            messageText.setTextColor(getResources().getColor(R.color.app_gray));
        }
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on posts that are not type "0" are ignored, and the popup stays open.
                if (data.getShow_type().equals("0")) {
                    //分享
                    List<String> pics = new ArrayList<>();
                    // Only non-null pictures with a non-empty URL are passed on to the share
                    // dialog.
                    if (!ListUtils.isEmpty(data.getShow_picList())) {
                        for (FindListInfo.FindPicList picList : data.getShow_picList()) {
                            if (picList != null && !TextUtils.isEmpty(picList.getShow_pic_url())) {
                                pics.add(picList.getShow_pic_url());
                            }
                        }
                    }
                    Logger.logObject("----->:".concat(pics.toString()));
                    // Prefixing an empty string turns a null introduction into the text "null"
                    // rather than passing null on.
                    new ShareDialog(getActivity(), ""+data.getShow_introduction(), pics).show();
                    dismissPopupWindow();
                }
            }
        });
        if (!morePopupWindow.isShowing()) {
            // Before the popup is first shown its content has not been measured, so its width is
            // 0. In that case the fixed width from dimensions is used to move it left of the
            // anchor. Later calls use the measured width. In both cases the top sits half the
            // anchor's height above the anchor.
            if (popupView.getWidth() <= 0) {
                morePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - getResources().getDimensionPixelOffset(R.dimen.popupwindow_find_more_width), location[1] - anchorView.getHeight() / 2);
            } else {
                morePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupView.getWidth(), location[1] - anchorView.getHeight() / 2);
            }
        }
    }

    /**
     * It is safe to call before any popup has been built.
     */
    private void dismissPopupWindow() {
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
        }
    }

    /**
     * Both views also get click listeners from the generated binder, and this method tells them
     * apart by id.
     */
    @OnClick({R.id.text_find_title, R.id.image_find_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_find_title:
                // Tapping the title scrolls the list back to the first row, which is the header.
                mListContent.smoothScrollToPosition(0);
                break;
            case R.id.image_find_more:
                final String title = "我要分享好货";
                String[] menuStr = {title, "取消"};
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                // Item 0 opens a fixed form page in the in-app web view. Item 1 only closes the
                // dialog.
                normalDialog.setItems(menuStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", "分享好货").putExtra("url", "http://form.example/f.php?t=FORM_ID"));
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                normalDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding here fills the annotated fields before onActivityCreated uses them. The fields
        // stay valid until unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id is stored so that onResume can detect a different user and reload.
        currentUserId = UserManager.getUserData().getId();
        initHeader();

        // The listener removes itself on its first call, so the spacer width is read once, after
        // the first layout gives it a real size.
        mViewIntervalWidth.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewIntervalWidth.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                intervalWidth = mViewIntervalWidth.getWidth();
                Logger.logObject("mViewIntervalWidth---->>" + intervalWidth);
            }
        });
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListContent, header);
            }
        });
        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Load-more asks for nextPage, which only a successful non-empty response moves
                // forward.
                loadPage(nextPage);
            }
        });
        adapter = new FindListAdapter(getActivity());
        mListContent.setAdapter(adapter);

        // The first page is loaded once the adapter exists, since the callbacks write into it.
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields. The popup and header references are not touched here.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟计时
        MobclickAgent.onPageEnd("discover");
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟计时
        MobclickAgent.onPageStart("discover");
        // The header name row appears only for a logged-in user and shows the current name in both
        // text views.
        if (UserManager.isLogin()) {
            headerNameLayout.setVisibility(View.VISIBLE);
            headerNameText1.setText(UserManager.getUserData().getName());
            headerNameText2.setText(UserManager.getUserData().getName());
        } else {
            headerNameLayout.setVisibility(View.GONE);
        }

        //如果重新登陆，则刷新列表
        if (!currentUserId.equals(UserManager.getUserData().getId())) {
            currentUserId = UserManager.getUserData().getId();
            loadPage(1);
        }
        // Redrawing the rows refreshes the praise text, which depends on the login state and the
        // user's name.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the posts shown in the list. setData swaps in a new list, addData appends to it, and
     * getView renders each row and wires its click handlers.
     */
    class FindListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<FindListInfo.FindListData> data;
        /**
         * The order here sets the grid slot numbers used in getView, with slot i taking the i-th
         * id.
         */
        private int[] gridImageIds = new int[]{R.id.image_item_find_list_grid_0, R.id.image_item_find_list_grid_1, R.id.image_item_find_list_grid_2,
                R.id.image_item_find_list_grid_3, R.id.image_item_find_list_grid_4, R.id.image_item_find_list_grid_5, R.id.image_item_find_list_grid_6,
                R.id.image_item_find_list_grid_7, R.id.image_item_find_list_grid_8};

        public FindListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            data = new ArrayList<>();
        }

        /**
         * It throws if the position is out of range, as any list access would.
         */
        public FindListInfo.FindListData getItemData(int position) {
            return data.get(position);
        }

        /**
         * 可以点击的条目的类型操作
         *
         * @param item
         */
        private void handleItemClick(FindListInfo.FindListData item) {
            // The click type picks the target screen: 1 topic, 2 product detail, 3 web page, 4
            // search, 5 category list, 6 brand. Any other value does nothing.
            if (item.getShow_click_type().equals("1")) {
                context.startActivity(new Intent(context, TopicActivity.class).
                        putExtra("topicId", item.getShow_clicktype_value()).putExtra("topic_name", item.getShow_title()));
            } else if (item.getShow_click_type().equals("2")) {
                context.startActivity(new Intent(context, CommodtiyDetailsActivity.class).
                        putExtra("good_id", item.getShow_clicktype_value()));
            } else if (item.getShow_click_type().equals("3")) {
                context.startActivity(new Intent(context, WebViewActivity.class).
                        putExtra("title", item.getShow_title()).putExtra("url", item.getShow_clicktype_value()));
            } else if (item.getShow_click_type().equals("4")) {
                context.startActivity(new Intent(context, SearchResultActivity.class).
                        putExtra("searchMsg", item.getShow_clicktype_value()));
            } else if (item.getShow_click_type().equals("5")) {
                // Type 5 needs a value of the form "main,sub". For example, "12,34" opens the
                // category list with main id "12" and sub id "34". A value with no comma is
                // ignored.
                if (item.getShow_clicktype_value().contains(",")) {
                    Bundle bundle = new Bundle();
                    String[] ids = item.getShow_clicktype_value().split(",");
                    bundle.putString("main_id", StringUtil.toStr(ids[0]));
                    bundle.putString("sub_id", StringUtil.toStr(ids[1]));
                    Navigator.getInstance(context).startActivity(CommodityListActivity.class, bundle);
                }
            } else if (item.getShow_click_type().equals("6")) {
                context.startActivity(new Intent(context, CommodityBrandsActivity.class).
                        putExtra("brandId", item.getShow_clicktype_value()));
            }
        }

        /**
         * An empty or null list is ignored, so an empty page 1 keeps the old rows. Otherwise the
         * adapter keeps the list it was passed, which later addData calls then extend.
         */
        public void setData(List<FindListInfo.FindListData> data) {
            if (!ListUtils.isEmpty(data)) {
                this.data = data;
                notifyDataSetChanged();
            }
        }

        /**
         * Appending keeps the existing rows and their order, and empty batches are skipped.
         */
        public void addData(List<FindListInfo.FindListData> data) {
            if (!ListUtils.isEmpty(data)) {
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemData(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItemHolder holder;
            // Each inflated row keeps its view lookups in an ItemHolder tag, so recycled rows skip
            // the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_find_list, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // Recycled rows keep their old visibility, so every optional part is hidden first and
            // then shown again only as this post needs.
            holder.webLayout.setVisibility(View.GONE);
            holder.gridLayout.setVisibility(View.GONE);
            for (int i = 0; i < 9; i++) {
                holder.gridImages[i].setVisibility(View.GONE);
            }
            holder.singlePicImage.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.GONE);
            holder.loveText.setVisibility(View.GONE);

            //头像
            ImageLoader.getInstance().displayImage(data.get(position).getShow_photo(), holder.headerImage, AppApplication.getInstance().getDisplayOptions());

            holder.nameText.setText(StringUtil.toStr(data.get(position).getShow_title()));
            holder.contentText.setText(StringUtil.toStr(data.get(position).getShow_introduction()));

            //				显示类型(0 为分享类型 1 为优质类型)
            if (data.get(position).getShow_type().equals("0")) {
//					分享类型
                //点击购买
                holder.lookText.setVisibility(View.VISIBLE);
                if (!ListUtils.isEmpty(data.get(position).getShow_picList())) {
                    //图片集合不为空
                    if (data.get(position).getShow_picList().size() == 1) {
//                        只有一张图片
                        holder.singlePicImage.setVisibility(View.VISIBLE);
//						设置图片
                        ImageLoader.getInstance().displayImage(data.get(position).getShow_picList().get(0).getShow_pic_url(), holder.singlePicImage, AppApplication.getInstance().getDisplayOptions());
                    } else {
//						有多张图片
                        holder.gridLayout.setVisibility(View.VISIBLE);
                        // Four pictures fill grid slots 0, 1, 3 and 4 and skip slots 2 and 5. Each
                        // listener still gets the picture's own index, so tapping slot 3 opens
                        // picture 2.
                        if (data.get(position).getShow_picList().size() == 4) {

//						四张图片特殊空格情况
                            holder.gridImages[0].setVisibility(View.VISIBLE);
                            // Each grid URL gets the same fixed query suffix before loading. The
                            // single-picture case uses the bare URL.
                            ImageLoaderUtil.displayImage(data.get(position).getShow_picList().get(0).getShow_pic_url().concat("?imageView2/1/w/180/h/180"),
                                    holder.gridImages[0], R.color.app_options_background);
                            holder.gridImages[0].setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), 0));

                            holder.gridImages[1].setVisibility(View.VISIBLE);
                            ImageLoaderUtil.displayImage(data.get(position).getShow_picList().get(1).getShow_pic_url().concat("?imageView2/1/w/180/h/180"),
                                    holder.gridImages[1], R.color.app_options_background);
                            holder.gridImages[1].setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), 1));

                            holder.gridImages[3].setVisibility(View.VISIBLE);
                            ImageLoaderUtil.displayImage(data.get(position).getShow_picList().get(2).getShow_pic_url().concat("?imageView2/1/w/180/h/180"),
                                    holder.gridImages[3], R.color.app_options_background);
                            holder.gridImages[3].setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), 2));

                            holder.gridImages[4].setVisibility(View.VISIBLE);
                            ImageLoaderUtil.displayImage(data.get(position).getShow_picList().get(3).getShow_pic_url().concat("?imageView2/1/w/180/h/180"),
                                    holder.gridImages[4], R.color.app_options_background);
                            holder.gridImages[4].setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), 3));

                        } else if (data.get(position).getShow_picList().size() <= 9) {
                            for (int i = 0; i < data.get(position).getShow_picList().size(); i++) {
                                holder.gridImages[i].setVisibility(View.VISIBLE);
                                ImageLoaderUtil.displayImage(data.get(position).getShow_picList().get(i).getShow_pic_url().concat("?imageView2/1/w/180/h/180"),
                                        holder.gridImages[i], R.color.app_options_background);
                                holder.gridImages[i].setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), i));
                            }
                        }
                    }
                }
            } else {
//					优质类型
                holder.webLayout.setVisibility(View.VISIBLE);
//					网页图层
                ImageLoader.getInstance().displayImage(data.get(position).getShow_thumbnails(), holder.webPicImage, AppApplication.getInstance().getDisplayOptions());
				holder.webContentText.setText(StringUtil.toStr(data.get(position).getShow_introduction_title()));
            }

//			点赞

            if (data.get(position).getShow_priseCount() != null && !data.get(position).getShow_priseCount().equals("0") &&
                    !StringUtil.isBlank(data.get(position).getShow_priseContent())) {
                holder.loveText.setVisibility(View.VISIBLE);
//				点赞状态(1 为是已点赞 0 为否未点赞)
                if (data.get(position).getShow_is_prise()!=null&&data.get(position).getShow_is_prise().equals("1") && UserManager.isLogin()) {
                    if (!StringUtil.isBlank(data.get(position).getShow_priseCount())) {
                        if (TextUtils.isDigitsOnly(data.get(position).getShow_priseCount())) {
                            //得到赞
                            int priCount = Integer.parseInt(data.get(position).getShow_priseCount());
                            // This branch adds one to the count only for the threshold test. For
                            // example, a count of "50" becomes 51, which passes 50 and appends
                            // "..." and the original "50人赞", with all spaces removed.
                            priCount++;
                            if (priCount > 50) {
                                holder.loveText.setText(UserManager.getUserData().getName().concat("," + data.get(position).getShow_priseContent()).concat("...").concat(data.get(position).getShow_priseCount() + "人赞").replaceAll(" ", ""));
                            } else {
                                holder.loveText.setText(UserManager.getUserData().getName().concat("," + data.get(position).getShow_priseContent()));
                            }
                        }
                    }
                } else {
                    if (!StringUtil.isBlank(data.get(position).getShow_priseCount())) {
                        if (TextUtils.isDigitsOnly(data.get(position).getShow_priseCount())) {
                            //得到赞
                            int priCount = Integer.parseInt(data.get(position).getShow_priseCount());
                            // Here the stored count is compared as it is. For example, "51" gets
                            // the "..." suffix and "50" shows only the names.
                            if (priCount > 50) {
                                holder.loveText.setText(data.get(position).getShow_priseContent().concat("...").concat(data.get(position).getShow_priseCount() + "人赞"));
                            } else {
                                holder.loveText.setText(data.get(position).getShow_priseContent());
                            }
                        }
                    }
                }
            }

            // The listener is attached even when the single picture is hidden, and it copies the
            // post's picture list when the row is bound.
            holder.singlePicImage.setOnClickListener(new PicClickListener(data.get(position).getShow_picList(), 0));
            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String[] menuStr = {"复制"};
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                    normalDialog.setItems(menuStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // This uses the older text ClipboardManager, whose setText
                                    // stores plain text.
                                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setText(StringUtil.toStr(data.get(position).getShow_introduction()));
                                    Toast.makeText(context, getResources().getString(R.string.copied_to_clipboard), Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    normalDialog.show();
                    return false;
                }
            });
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //				显示类型(0 为分享类型 1 为优质类型)
                    if (data.get(position).getShow_type().equals("0")) {

                    }
//					点赞状态(1 为是已点赞 0 为否未点赞)
                    if (data.get(position).getShow_is_prise().equals("0")) {

                    }

                    // The callback writes the new state into the post object, so the row keeps it
                    // when it is recycled. It also updates this row's holder directly. Because the
                    // popup always reports an integer string, parseInt does not fail here.
                    showPopupWindow(view, data.get(position),new OnPriseChangeListener() {
						@Override
						public void onPriseChanged(String isLove, String likerNames, String priseCount) {
							data.get(position).setShow_is_prise(isLove);
							data.get(position).setShow_priseCount(priseCount);
							// A count of 0 or less hides the praise line. For example, "51" shows
							// the likers followed by "...51人赞".
							if (Integer.parseInt(priseCount) <= 0) {
								holder.loveText.setVisibility(View.GONE);
							} else {
								holder.loveText.setVisibility(View.VISIBLE);
							}
							if (Integer.parseInt(priseCount) > 50) {
								holder.loveText.setText(likerNames.concat("...").concat(priseCount).concat("人赞"));
							} else {
								holder.loveText.setText(likerNames);
							}
						}
					});


                }
            });

            // The avatar and the name both send the post to the click-type routing in
            // handleItemClick.
            holder.headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(data.get(position));
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(data.get(position));
                }
            });
            holder.webLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Web-type posts keep their page URL in the good id field.
                    if (data.get(position).getShow_type().equals("1")) {
                        context.startActivity(new Intent(context, WebViewActivity.class).
                                putExtra("title", data.get(position).getShow_introduction_title()).
                                putExtra("url", data.get(position).getShow_good_id()));
                    }
                }
            });
            holder.lookText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.get(position).getShow_type().equals("0")) {
                        context.startActivity(new Intent(context, CommodtiyDetailsActivity.class).
                                putExtra("good_id", data.get(position).getShow_good_id()));
                    }
                }
            });

            // The scaling library is applied to the row every time it is bound, including recycled
            // rows.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        /**
         * Opens the picture viewer on a given picture. The extras include the tapped view's screen
         * bounds and the spacer width.
         */
        class PicClickListener implements View.OnClickListener {

            private ArrayList<String> picUrls = new ArrayList<>();
            private int position;

            /**
             * Null entries and null URLs are dropped. The stored position still counts entries in
             * the original list.
             */
            public PicClickListener(List<FindListInfo.FindPicList> picLists, int position) {
                for (FindListInfo.FindPicList picList : picLists) {
                    if (picList != null && picList.getShow_pic_url() != null) {
                        this.picUrls.add(picList.getShow_pic_url());
                    }
                }
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                // The tapped view's screen position and size go into the extras next to the URL
                // list and the index.
                view.getLocationOnScreen(location);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("INTENT_IMAGE_URL_TAG", picUrls);
                bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
                bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
                bundle.putInt("INTENT_IMAGE_W_TAG", view.getWidth());
                bundle.putInt("INTENT_IMAGE_H_TAG", view.getHeight());
                bundle.putInt("INTENT_IMAGE_POSITION_TAG", position);
                bundle.putInt("INTENT_IMAGE_INTERVAL_TAG", intervalWidth);
                context.startActivity(new Intent(context, PhotoImageActivity.class).putExtras(bundle));
                // This turns off the activity transition animation for the switch to the viewer.
                getActivity().overridePendingTransition(0, 0);
            }
        }

        /**
         * Caches one row's views. gridImages always holds nine slots, matched one to one with
         * gridImageIds.
         */
        class ItemHolder {
            private ImageView headerImage;
            private TextView nameText;
            private TextView contentText;
            private LinearLayout gridLayout;
            private ImageView[] gridImages = new ImageView[9];
            private ImageView singlePicImage;
            private LinearLayout webLayout;
            private ImageView webPicImage;
            private TextView webContentText;
            private TextView lookText;
            private ImageView moreImage;
            private MixtureTextView loveText;

            public ItemHolder(View view) {
                headerImage = (ImageView) view.findViewById(R.id.image_item_find_list_header);
                nameText = (TextView) view.findViewById(R.id.text_item_find_list_name);
                contentText = (TextView) view.findViewById(R.id.text_item_find_list_content);
                gridLayout = (LinearLayout) view.findViewById(R.id.layout_item_find_list_grid_pic);
                for (int i = 0; i < 9; i++) {
                    gridImages[i] = (ImageView) view.findViewById(gridImageIds[i]);
                }
                singlePicImage = (ImageView) view.findViewById(R.id.image_item_find_list_pic);
                webLayout = (LinearLayout) view.findViewById(R.id.layout_item_find_list_web);
                webPicImage = (ImageView) view.findViewById(R.id.image_item_find_list_webpic);
                webContentText = (TextView) view.findViewById(R.id.text_item_find_list_webcontent);
                lookText = (TextView) view.findViewById(R.id.text_item_find_list_look);
                moreImage = (ImageView) view.findViewById(R.id.image_item_find_list_more);
                loveText = (MixtureTextView) view.findViewById(R.id.mtext_item_find_list_love);
            }
        }
    }

    /**
     * Carries the praise state after a toggle: "1" or "0", the updated liker text, and the count
     * as a digit string.
     */
    public interface OnPriseChangeListener {
        void onPriseChanged(String isLove, String likerNames, String priseCount);
    }
}
