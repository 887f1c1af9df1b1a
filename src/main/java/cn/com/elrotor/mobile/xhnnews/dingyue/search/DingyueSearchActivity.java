/*
 * Runs a fresh title search on every text change and shows the matching channel titles. results
 * and the adapter's rows are filled in the same order, so a tapped row's position indexes straight
 * into results. A tap returns that channel's classid as a string extra clicked_class_id with
 * RESULT_OK and closes the screen.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅面板的频道搜索：按标题找频道，点中的频道以 clicked_class_id 返回订阅面板。
 */
public class DingyueSearchActivity extends BaseSlideBackActivity {

    /**
     * This runs parallel to the adapter's rows: index i in both lists is the same channel.
     */
    private final List<Dingyue_list> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue_search);
        findViewById(R.id.dingyue_search_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.dingyue_search_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("clicked_class_id", String.valueOf(results.get(position).getClassid()));
            setResult(RESULT_OK, data);
            finish();
        });
        ((EditText) findViewById(R.id.dingyue_search_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace alone clears the list instead of matching every
                // title.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        results.clear();
        // Both lists are emptied first, so an empty keyword or a failed query leaves an empty
        // list.
        adapter.clear();
        if (!TextUtils.isEmpty(keyword)) {
            try {
                RuntimeExceptionDao<Dingyue_list, ?> dao = NewsDBHelper.getInstance(this).getDBDao(Dingyue_list.class);
                // The pattern is bound through SelectArg, so the keyword is passed as a value and
                // not spliced into the SQL. For example, "长沙" becomes "%长沙%" and matches any title
                // that contains it. Results come back in ascending orders.
                results.addAll(dao.queryBuilder().orderBy("orders", true).where()
                        .like("title", new com.j256.ormlite.stmt.SelectArg("%" + keyword + "%")).query());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            for (Dingyue_list column : results) adapter.add(column.getTitle());
        }
        adapter.notifyDataSetChanged();
    }
}
