/*
 * Response shape for account amounts. data groups three parts, each in its own small object: the
 * withdrawn amount, the amount under review, and the total order count.
 */
package com.torvedor.entity;

import com.telvadex.android.base.ParentEntity;

/**
 * 账户金额: 已提现(paied), 提现审核中(checked), 总单量(total)
 */
public class CheckCashInfo extends ParentEntity {

    private CashData data;

    public CashData getData() {
        return data;
    }

    public static class CashData {
        private Amount paied;
        private Amount checked;
        private Total total;

        public Amount getPaied() {
            return paied;
        }

        public Amount getChecked() {
            return checked;
        }

        public Total getTotal() {
            return total;
        }
    }

    public static class Amount {
        /**
         * This is a boxed Double, so a missing price stays null, and unboxing it throws
         * NullPointerException.
         */
        private Double price;

        public Double getPrice() {
            return price;
        }
    }

    public static class Total {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
