/*
 * Loads the stored keyword history into a bound list and reacts to two fields. Setting keyword
 * hands the keyword on as extra "result" and then closes the screen. Setting inputText deletes
 * that keyword from the stored history. The static saveHistory records a search without needing an
 * instance, moving a repeated keyword to the front and capping the list. The stored string and the
 * bound list are updated separately: only the constructor, clearHistory and setHistory change the
 * bound list.
 */
package app.search.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.Preferences;
import com.telveto.salesman.module.commom.view.SearchKeywordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索记录的ViewModel。搜索记录以";;"分隔保存在本地配置中，key为search_history。
 */
public class SearchHistoryViewModel extends BaseObservable {


    public ObservableField<String> keyword = new ObservableField<>();
    public ObservableField<String> inputText = new ObservableField<>();

    private Activity activity;
    private List<String> history = new ArrayList<>();

    private Bundle extras;
    /**
     * When true, the keyword returns to the caller through setResult. When false, the activity
     * named by extra "class_patch" is launched with the extras instead.
     */
    private boolean returnResult;

    public SearchHistoryViewModel(Activity activity, View view, Bundle extras, boolean returnResult) {
        this.activity = activity;
        this.extras = extras;
        this.returnResult = returnResult;
        this.initialize(view);
    }

    public List<String> getHistory() {
        return history;
    }

    /**
     * 检索出所有搜索记录，并初始化内部变量的变更通知。
     */
    private void initialize(View view) {
        String history = Preferences.getUserPreferences().getString("search_history", null);
        if (!FormatUtils.isEmpty(history)) {
            setHistory(Arrays.asList(history.split(";;")));
        }
        this.keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable ObservableField, int i) {
                // An empty keyword, such as the one clearHistory sets, is ignored so that clearing
                // does not close the screen.
                if (!FormatUtils.isEmpty(keyword.get())) {
                    // Without extras or a "class_patch" value, the screen just closes with no
                    // result set.
                    if (extras != null) {
                        String path = extras.getString("class_patch");
                        if (path != null) {
                            extras.putString("result", keyword.get());
                            if (returnResult) {
                                Intent intent = new Intent();
                                intent.putExtras(extras);
                                activity.setResult(Activity.RESULT_OK, intent);
                            } else {
                                ActivityNavigator.launchActivityByName(activity, extras, path);
                            }
                        }
                    }
                    activity.onBackPressed();
                }
            }
        });

        this.inputText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable ObservableField, int i) {
                if (!FormatUtils.isEmpty(inputText.get())) {
                    // The text is trimmed before matching, so surrounding spaces do not prevent a
                    // match.
                    removeFromHistory(inputText.get().trim());
                }
            }
        });
    }

    /**
     * 保存历史记录至本地配置中，历史记录采用List，项之间通过特殊标记划分记录。
     *
     * @param keyword 需要保存的查询关键词。
     */
    public static void saveHistory(String keyword) {
        if (FormatUtils.isEmpty(keyword)) {
            return;
        }

        String history = Preferences.getUserPreferences().getString("search_history");
        if (!FormatUtils.isEmpty(history)) {
            List<String> histories = new ArrayList<>(Arrays.asList(history.split(";;")));
            Iterator<String> it = histories.iterator();
            // Counts the entries kept. Once 19 are kept, every older entry is dropped, so at most
            // 20 are stored after the new keyword goes to the front. Example: stored "a;;b;;c"
            // with keyword "b" drops b, keeps a and c, and stores "b;;a;;c".
            int length = 0;
            while (it.hasNext()) {
                String old = it.next();
                if (old != null && old.equals(keyword)) {
                    it.remove();
                } else if (length >= 19) {
                    // 删除掉旧的历史记录
                    it.remove();
                } else {
                    length += 1;
                }
            }
            histories.add(0, keyword);
            Preferences.getUserPreferences().putString("search_history", FormatUtils.joinWithSeparator(histories, ";;"));
        } else {
            // The first entry is stored alone, with no separator.
            Preferences.getUserPreferences().putString("search_history", keyword);
        }
    }

    /**
     * 从搜索历史中删除项。
     *
     * @param historyKeyword 输入的关键词。
     */
    private void removeFromHistory(String historyKeyword) {
        // Removes every occurrence rather than just the first, and rewrites the string even when
        // nothing matched.
        String histories = Preferences.getUserPreferences().getString("search_history");
        if (!FormatUtils.isEmpty(histories) && !FormatUtils.isEmpty(historyKeyword)) {
            List<String> items = new ArrayList<>(Arrays.asList(histories.split(";;")));
            Iterator<String> it = items.iterator();
            while (it.hasNext()) {
                String old = it.next();
                if (old != null && old.equals(historyKeyword)) {
                    it.remove();
                }
            }
            Preferences.getUserPreferences().putString("search_history", FormatUtils.joinWithSeparator(items, ";;"), true);
        }
    }

    /**
     * 回调函数，清空历史记录。
     */
    public void clearHistory(View view) {
        // Clears the stored key and the bound list together, so the screen empties right away.
        keyword.set("");
        Preferences.getUserPreferences().remove(new String[]{"search_history"});
        setHistory(Collections.emptyList());
    }

    /**
     * 设置历史记录，同时刷新监视视图。
     *
     * @param histories 搜索记录。
     */
    public void setHistory(List<String> histories) {
        // Refills the existing list instance, so the reference returned by getHistory stays valid,
        // then notifies property id 18.
        this.history.clear();
        this.history.addAll(histories);
        notifyPropertyChanged(18);
    }

    /**
     * Binding adapter entry that assumes the RecyclerView's adapter is a SearchKeywordAdapter.
     */
    public static void setHistoryItems(RecyclerView rv, List<String> histories) {
        SearchKeywordAdapter adapter = (SearchKeywordAdapter) rv.getAdapter();
        adapter.setKeywords(histories);
    }

    /**
     * Removes the keyword only from the adapter; the stored history is handled separately by the
     * inputText callback.
     */
    public static void removeHistoryItem(RecyclerView rv, String keyword) {
        SearchKeywordAdapter adapter = (SearchKeywordAdapter) rv.getAdapter();
        adapter.removeKeyword(keyword);
    }
}
