/*
 * Plain data holder for a command's response code, error message and payload.
 */
package com.taobao.tao.log.godeye.api.command;

import codec.CommandPayload;

public class CommandResult {

    public int responseCode;
    public String errorMessage;
    public CommandPayload payload;

    public CommandResult() {
    }

}
