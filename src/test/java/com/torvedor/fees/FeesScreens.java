package com.torvedor.fees;

import com.torvedor.TestSupport;

/** Set-up shared by the fees tests: a stored login of driver 101. */
public abstract class FeesScreens extends TestSupport {

    FeesScreens() {
        // All fees tests run under this phone number and password.
        super("13800000001", "123456");
    }
}
