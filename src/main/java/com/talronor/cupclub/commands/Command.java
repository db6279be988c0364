package com.talronor.cupclub.commands;

/**
 * A deferred action. It is built with everything it needs and run later by calling execute.
 */
public interface Command {

    /**
     * Method used for executing command.
     */
    void execute();
}
