/*
 * Splits a list into consecutive groups of span elements, copying each full group and then the
 * leftover tail into new lists.
 */
package com.alritro.pioneer.cleanr.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {
    
    /**
     * 将列表按 span 个元素一组切分，最后一组可能不足 span 个
     *
     * @param resList 原列表
     * @param span    每组元素个数
     * @return 切分后的列表；resList 为 null 或 span 小于 1 时返回 null
     */
    public static <T> List<List<T>> split(List<T> resList, int span) {
        if (resList == null || span < 1) {
            return null;
        }
        List<List<T>> segments = new ArrayList<>();
        int size = resList.size();
        // A list no longer than span, including an empty one, is added as the single group itself,
        // not as a copy.
        if (size <= span) {
            segments.add(resList);
        } else {
            // Example: size 7 and span 3 give 2 full groups, holding indices 0–2 and 3–5, and
            // remainder 1 adds a last group holding index 6.
            int segmentSize = size / span; // 获取完整分组的个数
            int remainder = size % span;
            for (int i = 0; i < segmentSize; i++) {
                List<T> subList = new ArrayList<>();
                for (int j = 0; j < span; j++) {
                    subList.add(resList.get(i * span + j));
                }
                segments.add(subList);
            }
            if (remainder > 0) {
                List<T> subList = new ArrayList<>();
                for (int i = 0; i < remainder; i++) {
                    subList.add(resList.get(segmentSize * span + i));
                }
                segments.add(subList);
            }
        }
        return segments;
    }
    
}
