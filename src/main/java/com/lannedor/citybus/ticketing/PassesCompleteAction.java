/*
 * Completion hook for the bus-passes request that does nothing; its single shared INSTANCE serves
 * every call.
 */
package com.lannedor.citybus.ticketing;

final class PassesCompleteAction
    implements io.reactivex.functions.Action
{
    static final PassesCompleteAction INSTANCE = new PassesCompleteAction();

    PassesCompleteAction()
    {
    }

    @Override
    public final void run()
    {
    }
}
