/*
 * Search screen that keeps a history of entered queries in a local database and opens a result
 * screen for each query. onCreate binds the views, opens the database from daoConfig and fills the
 * history list. A keyboard search action or a tap on a history row goes through saveSearch.
 * saveSearch removes earlier rows with the same text, stores the query, refreshes the list and
 * launches SearchResultActivity. refreshRecentList and the delete handler keep the empty-state
 * text and the delete icon in opposite visibility states. daoConfig is a field initializer, so it
 * exists before onCreate reads it.
 */
package com.calribex.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calribex.R;
import com.calribex.moudle.bean.SearchAnnla;
import com.calribex.util.FileUtil;
import com.calribex.util.KeyboardUtil;
import com.calribex.util.ListUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.edit_search_layout)
    EditText mEditSearchLayout;
    @Bind(R.id.text_search_cancel)
    TextView mTextSearchCancel;
    @Bind(R.id.image_search_delete_recording)
    ImageView mImageSearchDeleteRecording;
    @Bind(R.id.list_search_recording)
    ListView mListSearchRecording;
    @Bind(R.id.text_search_recent_none)
    TextView mTextSearchRecentNone;

    private HistoryAdapter historyAdapter;
    DbManager dbManager;

    /**
     * The delete branch removes every SearchAnnla row, then empties the adapter and shows the
     * empty state. If the database delete throws, the failure is only logged and the list stays as
     * it was.
     */
    @OnClick({R.id.text_search_cancel, R.id.image_search_delete_recording})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_search_cancel:
                finish();
                break;
            case R.id.image_search_delete_recording:
                try {
                    dbManager.delete(SearchAnnla.class);
                    historyAdapter.clear();
                    mTextSearchRecentNone.setVisibility(View.VISIBLE);
                    mImageSearchDeleteRecording.setVisibility(View.GONE);
                } catch (Throwable e) {
                    LogUtil.d("delete_error:  " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Must follow setContentView so the ids resolve, and must precede every use of the bound
        // fields below.
        ButterKnife.bind(this);

        try {
            // Failure to open the database is rethrown unchecked and ends onCreate, since every
            // later step depends on dbManager.
            dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }

        // The adapter must be attached before refreshRecentList, which pushes rows into it.
        historyAdapter = new HistoryAdapter(this);
        mListSearchRecording.setAdapter(historyAdapter);

        refreshRecentList();

        mEditSearchLayout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(mEditSearchLayout, SearchActivity.this);
                    saveSearch(mEditSearchLayout.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mListSearchRecording.setOnItemClickListener(this);

    }

    // Database holding the search history
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("souxihuan_searchannla")
            .setDbDir(new File(FileUtil.getDataDir()))
            .setDbVersion(1)
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });

    /**
     * Null or empty text is ignored. For example, if the history holds "cat", "dog", "cat", saving
     * "cat" deletes both "cat" rows and inserts one new row, so the query appears once. Any
     * database error is logged and also skips opening the result screen.
     */
    private void saveSearch(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                List<SearchAnnla> list = dbManager.selector(SearchAnnla.class).findAll();
                // Drop older entries with the same text so the new one replaces them
                if (!ListUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (name.equals(list.get(i).getName())) {
                            // Rows are deleted by id in the database while iterating the
                            // separately loaded list, so removal does not shift the loop's
                            // indexes.
                            dbManager.deleteById(SearchAnnla.class, list.get(i).getId());
                        }
                    }
                }
                SearchAnnla searchAnnla = new SearchAnnla();
                searchAnnla.setName(name);
                dbManager.save(searchAnnla);
                // The list is refreshed before the result screen opens, so it is current when the
                // user returns.
                refreshRecentList();

                openSearchResult(name);

            } catch (Throwable e) {
                LogUtil.d("add_error:  " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the cursor to the end of the query text, then starts the result screen with request
     * code 0, which onActivityResult checks.
     */
    private void openSearchResult(String searchMsg) {
        Editable etext = mEditSearchLayout.getText();
        Selection.setSelection(etext, etext.length());
        startActivityForResult(new Intent(this, SearchResultActivity.class).putExtra("searchMsg", searchMsg), 0);
    }

    /**
     * On an empty result only the visibility flips, because setItems ignores empty lists; the
     * delete path clears the adapter itself. A query failure is logged and leaves the views
     * unchanged.
     */
    private void refreshRecentList() {
        List<SearchAnnla> list = null;
        try {
            list = dbManager.selector(SearchAnnla.class).findAll();
            if (!ListUtils.isEmpty(list)) {
                historyAdapter.setItems(ListUtils.order(list));
                mTextSearchRecentNone.setVisibility(View.GONE);
                mImageSearchDeleteRecording.setVisibility(View.VISIBLE);
            } else {
                mTextSearchRecentNone.setVisibility(View.VISIBLE);
                mImageSearchDeleteRecording.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            LogUtil.d("query_error:  " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is reopened only when the result screen returns RESULT_OK for request 0.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                KeyboardUtil.showKeyboard(mEditSearchLayout, this);
            }
        }
    }

    /**
     * Backs the history list; it starts with an empty list so getCount and getView work before any
     * data arrives.
     */
    private class HistoryAdapter extends BaseAdapter {

        private List<SearchAnnla> items;
        private LayoutInflater inflater;
        private Context context;

        public HistoryAdapter(Context context) {
            super();
            this.context = context;
            this.items = new ArrayList<SearchAnnla>();
            inflater = LayoutInflater.from(context);
        }

        public SearchAnnla getSearchItem(int pos) {
            // Returns null only when the list is empty; otherwise pos must be in range, or the
            // list access throws.
            return ListUtils.isEmpty(items) ? null : items.get(pos);
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Null or empty input is ignored, so emptying must go through clear(). The passed list is
         * stored by reference, not copied.
         */
        public void setItems(List<SearchAnnla> items) {
            if (!ListUtils.isEmpty(items)) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getSearchItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids follow list order rather than database
            // ids.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder vholder = null;
            // A recycled row reuses the holder stored in its tag instead of looking up the text
            // view again.
            if (view == null) {
                view = inflater.inflate(R.layout.item_search_annla, parent, false);
                vholder = new ViewHolder(view);
                view.setTag(vholder);
            } else {
                vholder = (ViewHolder) view.getTag();
            }
            vholder.nameView.setText("" + items.get(position).getName());

            // Sizing is applied on every call, including to recycled rows.
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
            return view;
        }

        private class ViewHolder {

            private TextView nameView;

            public ViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.text_item_search_annla);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the tapped entry into the edit field and runs the same save path, so the tapped
        // query is removed and re-saved as a new row before the result screen opens.
        if (!TextUtils.isEmpty(historyAdapter.getSearchItem(position).getName())) {
            mEditSearchLayout.setText(historyAdapter.getSearchItem(position).getName());
            saveSearch(historyAdapter.getSearchItem(position).getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching lifecycle callbacks, so
        // the two calls stay paired.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
