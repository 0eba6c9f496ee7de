package app.core;

import app.model.DriverEmailData;
import o6.f0_2;

/**
 * API
 */
public interface StatisticsApi
{
    /**
     * The path is relative to the base URL; changing its spelling changes the endpoint called.
     */
    @h7.o_2("send-driver-stadistics")
    e7.b_2<f0_2> sendDriverStatistics(@h7.a_2 DriverEmailData email);
}
