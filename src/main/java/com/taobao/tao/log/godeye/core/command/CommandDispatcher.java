/*
 * Matches incoming command envelopes against handlers registered by action id, and gives each
 * match a response decoded from the envelope. dispatch first runs a preparation step and then
 * walks the shared set of registered entries. For each match, execute either forwards the response
 * to the request's listener or, when the request has both start and stop points, stores the
 * response and binds those points. dispatch always passes false for the acknowledgement flag.
 */
package com.taobao.tao.log.godeye.core.command;

import com.taobao.tao.log.godeye.api.command.CommandResponse;
import com.taobao.tao.log.godeye.api.request.CommandRequest;
import com.taobao.tao.log.godeye.common.util.KeyedItems;
import com.taobao.tao.log.godeye.core.control.Godeye;
import com.taobao.tao.log.godeye.core.support.CommandSupport;

import java.util.HashSet;
import java.util.Set;

import protocol.CommandEnvelope;

/**
 * 命令分发器
 */
public class CommandDispatcher {

    /**
     * Registered handlers keyed by action id; dispatch walks this same set, and getPendingCommands
     * returns it.
     */
    private Set<KeyedItems.KeyedEntry<CommandRequest>> pendingCommands = new HashSet<>();

    public CommandDispatcher() {
    }

    public void register(String actionId, CommandRequest handler) {
        pendingCommands.add(KeyedItems.KeyedEntry.of(actionId, handler));
    }

    public void dispatch(CommandEnvelope envelope) {
        try {
            // A failing preparation is only printed, and dispatch still goes on to the handlers.
            CommandSupport.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every entry whose id equals the envelope's opCode runs, each with its own freshly
        // decoded response, and an exception in one does not stop the rest.
        for (KeyedItems.KeyedEntry<CommandRequest> action : pendingCommands) {
            if (action.getId().equals(envelope.command.opCode)) {
                try {
                    CommandResponse response = new CommandResponse();
                    response.readFrom(envelope);
                    execute(action.getValue(), response, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void execute(CommandRequest request, CommandResponse response, boolean isHandleAck) {
        if (request == null || response == null) {
            return;
        }
        request.requestId = response.requestId;
        // A listener takes precedence; a request with neither a listener nor both points is
        // ignored.
        if (request.getListener() != null) {
            request.getListener().onCommand(response, isHandleAck);
        } else if (request.getStartPoint() != null && request.getStopPoint() != null) {
            try {
                Godeye.sharedInstance().defaultCommandManager().save(request, response);
                Godeye.sharedInstance().defaultGodeyeJointPointCenter_2().bindJointPoints(response.start,
                        request.getStartPoint(), response.stop, request.getStopPoint(), isHandleAck);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Set<KeyedItems.KeyedEntry<CommandRequest>> getPendingCommands() {
        // Returns the live set itself, so changes made through it affect later dispatches.
        return pendingCommands;
    }
}
