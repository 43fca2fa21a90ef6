/*
 * Sends one player a six-line help block. The first, third and last lines use the same call chain,
 * and the second and fifth share another. The fourth line puts the arena display name, read
 * through messenger.arena, between text from each of those two chains.
 */
package app.capture;

import app.setup.CommandSetup;
import app.setup.DataFileManager;
import app.setup.Formatter;
import app.setup.ListenerSetup;
import arena.util.TowerBuilder;

import org.bukkit.entity.Player;

class HelpTask implements Runnable {

    private final Player player;
    final HelpMessenger messenger;

    HelpTask(HelpMessenger messenger, Player player) {
        this.messenger = messenger;
        this.player = player;
    }

    @Override
    public void run() {
        this.player.sendMessage(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.wrap(ListenerSetup.unscrambleText(""))))));
        this.player.sendMessage(TowerBuilder.decodeReverse(Formatter.format(DataFileManager.unscrambleTextB(Formatter.wrap(CommandSetup.unscrambleTextE(""))))));
        this.player.sendMessage(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.wrap(ListenerSetup.unscrambleText(""))))));
        // Only this line depends on the messenger, through its arena's display name.
        this.player.sendMessage(TowerBuilder.decodeReverse(Formatter.format(DataFileManager.unscrambleTextB(Formatter.wrap(CommandSetup.unscrambleTextE(""))))) + this.messenger.arena.getDisplayName() + CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.wrap(ListenerSetup.unscrambleText(""))))));
        this.player.sendMessage(TowerBuilder.decodeReverse(Formatter.format(DataFileManager.unscrambleTextB(Formatter.wrap(CommandSetup.unscrambleTextE(""))))));
        this.player.sendMessage(CommandSetup.unscrambleTextF(CommandSetup.unscrambleTextD(DataFileManager.unscrambleTextB(Formatter.wrap(ListenerSetup.unscrambleText(""))))));
    }
}
