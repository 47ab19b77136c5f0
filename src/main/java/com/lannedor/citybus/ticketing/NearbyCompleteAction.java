/*
 * Completion hook for the nearby-stops request that does nothing; its single shared INSTANCE
 * serves every call.
 */
package com.lannedor.citybus.ticketing;

final class NearbyCompleteAction
    implements io.reactivex.functions.Action
{
    static final NearbyCompleteAction INSTANCE = new NearbyCompleteAction();

    NearbyCompleteAction()
    {
    }

    @Override
    public final void run()
    {
    }
}
