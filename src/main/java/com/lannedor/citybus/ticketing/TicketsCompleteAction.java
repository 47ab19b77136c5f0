/*
 * Completion hook for the bus-tickets request that does nothing; its single shared INSTANCE serves
 * every call.
 */
package com.lannedor.citybus.ticketing;

final class TicketsCompleteAction
    implements io.reactivex.functions.Action
{
    static final TicketsCompleteAction INSTANCE = new TicketsCompleteAction();

    TicketsCompleteAction()
    {
    }

    @Override
    public final void run()
    {
    }
}
