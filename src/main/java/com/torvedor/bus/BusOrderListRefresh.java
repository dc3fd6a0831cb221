package com.torvedor.bus;

/**
 * Description: 通知订单中心页面列表刷新
 */
public class BusOrderListRefresh {
    /*
    * 0 所有
    * 1 可接
    * 2 待接
    * 3 进行
    * 4 完成
    * 5 改派
    * */
    public int from;//1 - 可接，2 - 待接，3 - 进行，4 - 完成
}
