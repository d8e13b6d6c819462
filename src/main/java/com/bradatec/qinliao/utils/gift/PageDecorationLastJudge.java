package com.bradatec.qinliao.utils.gift;

/**
 * 判断角标是否是最后，要画在最右边或者最下边
 */

public interface PageDecorationLastJudge {
    /**
     * 是否是最后一行（需要画在最下边的分割线）
     * @param position
     * @return
     */
    boolean isLastRow(int position);

    /**
     * 是否是最后一列（需要画在最右边的分割线）
     * @param position
     * @return
     */
    boolean isLastColumn(int position);

    /**
     * 是否是当前页最后一个，不必画offset，否则会在两面相交处出现两条交叉线
     * @param position
     * @return
     */
    boolean isPageLast(int position);

}
