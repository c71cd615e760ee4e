/*
 * List helpers that treat null as empty, plus a newest-first sort of search history; order and
 * copyList build new ArrayLists.
 */
package com.calribex.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.calribex.moudle.bean.SearchAnnla;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> List<T> copyList(List<T> list) {
        return new ArrayList<T>(list);
    }

    /**
     * 搜索记录按时间倒序（id 大的在前）
     */
    public static List<SearchAnnla> order(List<SearchAnnla> list) {
        // Sorting a copy leaves the caller's list in its original order.
        List<SearchAnnla> result = new ArrayList<SearchAnnla>(list);
        Collections.sort(result, new Comparator<SearchAnnla>() {
            @Override
            public int compare(SearchAnnla a, SearchAnnla b) {
                // b minus a puts the larger id first: for a with id 3 and b with id 7 it returns
                // 4, so 7 comes before 3.
                return b.getId() - a.getId();
            }
        });
        return result;
    }
}
