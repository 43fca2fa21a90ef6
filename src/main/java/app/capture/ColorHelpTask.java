/*
 * Sends one player four chat lines in a fixed order, each built by passing a lookup result through
 * formatting helpers. The first and third lines use one call chain, and the second and fourth use
 * another. The HelpMessenger it is built with is stored but never read by run.
 */
package app.capture;

import app.setup.CommandSetup;
import app.setup.DataFileManager;
import app.setup.Formatter;
import arena.util.Decoder;
import arena.util.EncodingUtil;
import arena.util.Sounds;

import org.bukkit.entity.Player;

class ColorHelpTask implements Runnable {

    private final Player player;
    /**
     * Package-visible so the creating messenger stays reachable. run does not use it.
     */
    final HelpMessenger messenger;

    ColorHelpTask(HelpMessenger messenger, Player player) {
        this.messenger = messenger;
        this.player = player;
    }

    @Override
    public void run() {
        this.player.sendMessage(CommandSetup.unscrambleTextF(Formatter.format(EncodingUtil.encode(Formatter.wrap(Sounds.lookup(""))))));
        this.player.sendMessage(Formatter.translate(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(Sounds.lookup(""))))));
        this.player.sendMessage(CommandSetup.unscrambleTextF(Formatter.format(EncodingUtil.encode(Formatter.wrap(Sounds.lookup(""))))));
        this.player.sendMessage(Formatter.translate(Formatter.format(Decoder.decode(DataFileManager.unscrambleTextC(Sounds.lookup(""))))));
    }
}
