/*
 * Creates and loads the plugin's data and configuration files, and reads or writes text files line
 * by line. setUp must run before the plugin's data manager is used. It saves the default config
 * and builds both file paths under the data folder. It then creates any missing files, seeds a new
 * configuration with default entries and calls the data manager's save. Finally it loads both YAML
 * files into fields on the plugin and calls the data manager's load. The static transforms XOR
 * text with alternating keys and are shared with the other setup classes.
 */
package app.setup;

import app.arena.plugin.Arena;
import app.arena.plugin.util.Encoder;
import arena.util.EncodingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;

public class DataFileManager {
  private Arena plugin = Arena.getInstance();

  /**
   * Does nothing when the list is null or empty, or when the file is null or does not exist, so it
   * never creates a file. Otherwise it overwrites the file from the start, skips null entries and
   * appends the computed separator after each line written.
   */
  public void writeLines(File afile, ArrayList<String> alines) {
    // check if alines is null or an empty list
    if (alines == null || alines.isEmpty()) {
      return;
    }

    // check if afile is null or missing
    if (afile == null || !afile.exists()) {
      return;
    }

    // save
    try {
      final FileWriter fw = new FileWriter(afile);
      for (String line : alines) {
        if (line != null) {
          fw.write(line + EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(
              Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE(""))))));
        }
      }
      fw.flush();
      fw.close();
    } catch (final IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses 47 on the last character and every second one before it, and 43 on the others.
   */
  public static String unscrambleTextB(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 43, lastKey = 47
; a >= 0; --a) {
            co[a] = (char)(io.charAt(a) ^ lastKey);
          //stop early in case the length is an odd number
          if(--a < 0) {
            break;
          }
          co[a] = (char)(io.charAt(a) ^ i);
        }
      
        return new String(co);
  }

  public void setUp() {
    // save default configuration
    this.plugin.saveDefaultConfig();
    // build file paths and create directories
    this.plugin.dataFile = new File(this.plugin.getDataFolder().getPath()
        + EncodingUtil.decodeReverse(Formatter.unscrambleTextG(
            Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE("")))))
            );
    this.plugin.configFile = new File(this.plugin.getDataFolder().getPath()
        + EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(
            Encoder.encode(Formatter.unscrambleTextH(CommandSetup.unscrambleTextE(""))))));
    // The folder is created before either createNewFile call, which would throw if the parent
    // directory were missing.
    this.plugin.getDataFolder().mkdirs();
    // create data file
    if (!this.plugin.dataFile.exists()) {
      try {
        this.plugin.dataFile.createNewFile();
      } catch (final Exception e) {
        this.plugin.getLogger().info(EncodingUtil.decodeReverse(Formatter.unscrambleTextG(
            Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE(""))))) );
        e.printStackTrace();
      }
    }
    // create configuration file
    if (!this.plugin.configFile.exists()) {
      try {
        this.plugin.configFile.createNewFile();

        // The new empty file is loaded so the defaults below are set on a fresh configuration
        // object before the data manager's save is called.
        this.plugin.configYaml = YamlConfiguration.loadConfiguration(this.plugin.configFile);

        final String configKeyPrefix = EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(
            Encoder.encode(Formatter.unscrambleTextH(CommandSetup.unscrambleTextE("")))));

        // Four keys share configKeyPrefix: the first three are set to 0 and the last to a computed
        // string. The first and third key expressions are identical, as are the second and fourth.
        // If those pairs produce the same keys, the later set replaces the earlier value.
        this.plugin.configYaml.set(configKeyPrefix + EncodingUtil.decodeReverse(Formatter.unscrambleTextG(Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), 0);
        this.plugin.configYaml.set(configKeyPrefix + EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(Encoder.encode(Formatter.unscrambleTextH(CommandSetup.unscrambleTextE(""))))), 0);
        this.plugin.configYaml.set(configKeyPrefix + EncodingUtil.decodeReverse(Formatter.unscrambleTextG(Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE(""))))), 0);
        this.plugin.configYaml.set(configKeyPrefix + EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(Encoder.encode(Formatter.unscrambleTextH(CommandSetup.unscrambleTextE(""))))),
            EncodingUtil.decodeReverse(Formatter.unscrambleTextG(Encoder.encode(this.unscrambleTextC(CommandSetup.unscrambleTextE(""))))));

        this.plugin.getDataManager().save();

      } catch (final Exception e) {
        this.plugin.getLogger().info(EncodingUtil.decodeReverse(CommandSetup.unscrambleTextD(
            Encoder.encode(Formatter.unscrambleTextH(CommandSetup.unscrambleTextE(""))))));
        e.printStackTrace();
      }
    }
    // load data and configuration files
    this.plugin.dataConfig = YamlConfiguration.loadConfiguration(this.plugin.dataFile);
    this.plugin.configYaml = YamlConfiguration.loadConfiguration(this.plugin.configFile);
    // load data
    this.plugin.getDataManager().load();
  }

  /**
   * Returns an empty list for a missing file, and only the lines read so far if an IOException
   * occurs. Line terminators are dropped. A null file throws at the exists check.
   */
  public ArrayList<String> readLines(File afile) {
    final ArrayList<String> alines = new ArrayList<String>();
    if (!afile.exists()) {
      return alines;
    }
    try {
      BufferedReader br = new BufferedReader(new FileReader(afile));
      String line = null;
      while ((line = br.readLine()) != null) {
        if (line != null) {
          alines.add(line);
        }
      }
      br.close();
      return alines;
    } catch (final IOException e) {
      e.printStackTrace();
    }
    return alines;
  }

  /**
   * Uses 25 on the last character and every second one before it, and 78 on the others.
   */
  public static String unscrambleTextC(String io) {
              char co[] = new char[io.length()];
                for(int a = co.length - 1, i = 78, lastKey = 25
; a >= 0; --a) {
            co[a] = (char)(io.charAt(a) ^ lastKey);
          //stop early in case the length is an odd number
          if(--a < 0) {
            break;
          }
          co[a] = (char)(io.charAt(a) ^ i);
        }
      
        return new String(co);
  }
}
