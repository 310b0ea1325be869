/*
 * Tests jm.Home end to end by running it in a separate JVM, with a temporary folder as its working
 * directory. Each test then checks the folder's sorted file names and the program's merged output.
 */
package jm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HomeTest
{

  @Rule
  public TemporaryFolder temporaria = new TemporaryFolder();

  // roda o programa como o usuario: outro processo, com a pasta como pasta atual
  private String executarNaPasta(File pasta) throws Exception
  {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process processo = new ProcessBuilder(java, "-cp", new File("target/classes").getAbsolutePath(), "jm.Home")
        .directory(pasta).redirectErrorStream(true).start();
    // Output is read fully before waitFor, so a full pipe cannot block the child.
    String saida = new String(processo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The exit code must be zero even when a rename fails.
    assertEquals(0, processo.waitFor());
    return saida;
  }

  private static String[] conteudo(File pasta)
  {
    String[] nomes = pasta.list();
    // File.list gives no fixed order, so sorting keeps the array comparisons stable.
    Arrays.sort(nomes);
    return nomes;
  }

  @Test
  public void renomeiaAsImagensDaPastaParaSeusDigitos() throws Exception
  {
    File pasta = temporaria.getRoot();
    for (String nome : new String[] { "a12.png", "b7.PNG", "foto.png", "c3.txt", "0003.png", "IMG_20261211123456.png" })
    {
      new File(pasta, nome).createNewFile();
    }
    File sub = temporaria.newFolder("sub");
    new File(sub, "5.png").createNewFile();

    String saida = executarNaPasta(pasta);

    assertFalse(saida, saida.contains("Falha"));
    // Expected: a12→0012, b7.PNG→0007.PNG, foto.png→0000.png, 0003.png unchanged, and the IMG_
    // prefix dropped with all fourteen digits kept; c3.txt is untouched.
    assertArrayEquals(new String[] { "0000.png", "0003.png", "0007.PNG", "0012.png", "20261211123456.png", "c3.txt", "sub" },
        conteudo(pasta));
    // Subfolders are not entered.
    assertArrayEquals(new String[] { "5.png" }, conteudo(sub));
  }

  @Test
  public void falhasDeRenomearDeixamOArquivo() throws Exception
  {
    File pasta = temporaria.getRoot();
    Path existente = Files.writeString(pasta.toPath().resolve("0001.png"), "existente");
    Path a1 = Files.createFile(pasta.toPath().resolve("a1.png"));

    String saida = executarNaPasta(pasta);

    // a1.png would become 0001.png, which already exists, so the failure is reported.
    assertTrue(saida, saida.contains("Falha no momento de renomear"));
    assertTrue(Files.exists(a1));
    // The existing target is not overwritten.
    assertEquals("existente", Files.readString(existente));
  }

}
