/*
 * Checks the line-file helpers of DataFileManager: written lines read back as one joined line, a
 * missing file reads as empty and is not created by a write, and writing an empty list leaves an
 * existing file unchanged.
 */
package app.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataFileManagerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final DataFileManager files = new DataFileManager();

  @Test
  public void writeLinesThenReadLines() throws Exception {
    File file = folder.newFile();
    // Two separate lines go in, and readLines returns them as the single line ab.
    this.files.writeLines(file, new ArrayList<>(List.of("a", "b")));
    // the line separator is a hidden string, empty here
    assertEquals(List.of("ab"), this.files.readLines(file));
  }

  @Test
  public void missingFileOrNoLinesChangeNothing() throws Exception {
    File missing = new File(folder.getRoot(), "missing");
    // A missing file gives an empty list instead of an exception, and writeLines does not create
    // it.
    assertTrue(this.files.readLines(missing).isEmpty());
    this.files.writeLines(missing, new ArrayList<>(List.of("a")));
    assertFalse(missing.exists());

    File file = folder.newFile();
    Files.writeString(file.toPath(), "kept");
    // An empty list keeps the file's content instead of truncating it.
    this.files.writeLines(file, new ArrayList<>());
    assertEquals(List.of("kept"), this.files.readLines(file));
  }
}
