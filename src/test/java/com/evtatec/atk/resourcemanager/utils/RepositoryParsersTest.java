/*
 * Feeds literal JSON to the two parsers and checks what they keep. The latest index gives a
 * version and one hash per language folder, and a version that does not parse leaves nothing. The
 * files index keeps the conf entry apart from the other files and resolves each relative path
 * against the base URI.
 */
package com.evtatec.atk.resourcemanager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FilesParserResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The repository's index files, as the language service reads them. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryParsersTest {

  @Test
  public void latestGivesVersionAndLanguageHashes() {
    Latest latest = new LatestParser().parse("{\"version\":\"1.10\",\"folders\":["
        + "{\"name\":\"en_US\",\"md5\":\"aa\"},{\"name\":\"fr_FR\",\"md5\":\"bb\"}]}");

    // "1.10" against "1.9" gives 1, so the parts compare as numbers (10 > 9), not as text, where
    // "1.10" would sort first.
    assertEquals(1, latest.getVersion().compareTo(new Version("1.9")));
    assertEquals("aa", latest.getLanguageHash("en_US"));
    assertEquals("bb", latest.getLanguageHash("fr_FR"));
  }

  @Test
  public void latestWithABadVersionKeepsNothing() {
    Latest latest = new LatestParser().parse("{\"version\":\"1.x\",\"folders\":[{\"name\":\"en_US\",\"md5\":\"aa\"}]}");

    assertNull(latest.getVersion());
    // A bad version empties the language map too, even though its folder entry is well formed.
    assertTrue(latest.getLanguages().isEmpty());
  }

  @Test
  public void filesKeepsTheConfApartAndResolvesUris() {
    FilesParserResult result = new FilesParser(Uri.parse("http://127.0.0.1/1.0/resources/en_US")).parse(
        "{\"files\":[{\"relativePath\":\"ak%20text.res\",\"md5\":\"cc\",\"size\":\"12\"},"
            + "{\"relativePath\":\"en_US.conf\",\"md5\":\"dd\",\"size\":3}]}");

    // Two entries are given, but only one is counted here: the en_US.conf entry is kept apart as
    // the conf info.
    assertEquals(1, result.getFilesInfo().size());
    FileInfo file = result.getFilesInfo().get(0);
    // The relative path is appended after the base's last segment, and its %20 stays encoded.
    assertEquals("http://127.0.0.1/1.0/resources/en_US/ak%20text.res", file.getUri().toString());
    // The size is read whether it is given as a string ("12") or as a number (3).
    assertEquals(12, file.getSize());
    assertEquals("cc", file.getHash());
    assertEquals("dd", result.getConfInfo().getHash());
    assertEquals(3, result.getConfInfo().getSize());
  }
}
