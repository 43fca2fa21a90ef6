// Stand-in for the Bukkit API's Command: the type the executors are handed.
package org.bukkit.command;

public class Command {
}
