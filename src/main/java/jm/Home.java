/*
 * Renames the PNG images in the working directory to numeric names. main lists the directory, and
 * filtrarTipoArquivos pulls the digits out of each regular file's name. capturarTodasImagens
 * passes on only files whose extension is exactly "png" or "PNG". renomearArquivo then renames
 * each one to those digits zero-padded to four places, keeping the original extension. Each method
 * catches its own exceptions and prints a message, so one bad file does not stop the loop.
 */
package jm;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;

public class Home
{

  /**
   * Incremented once per rename attempt in renomearArquivo; it does not affect the new name.
   */
  public static BigDecimal contador = new BigDecimal("0000");
  public static BigDecimal incremento = new BigDecimal("1");

  static String str_contador;
  static String pasta_atual = System.getProperty("user.dir");

  public static void main(String[] args)
  {

    System.out.println("pasta_atual: " + pasta_atual);

    File diretorio = new File(pasta_atual);

    // Entries are handled in the order listFiles returns them, so which of two clashing files gets
    // a name depends on that order.
    if (diretorio.exists() && diretorio.isDirectory())
    {
      File[] listaDosArquivos = diretorio.listFiles();
      if (listaDosArquivos != null && listaDosArquivos.length > 0)
      {
        for (File f : listaDosArquivos)
        {
          System.out.println("for (File f: " + f.getAbsolutePath());
          filtrarTipoArquivos(diretorio, f);
        }
      }
    }
    System.exit(0);

  }

  /**
   * Non-files such as subdirectories are ignored. A name with no digits is passed on as zero.
   */
  private static void filtrarTipoArquivos(File diretorio, File arquivo)
  {
    try
    {

      if (arquivo.isFile())
      {
        // The extension is taken from the text after the last dot in the absolute path, so
        // "/x/img7.png" gives "png". A name without a dot yields no "png" match.
        String extencao = arquivo.getAbsolutePath().substring(arquivo.getAbsolutePath().lastIndexOf(".") + 1);
        System.out.println("arquivo.getName(): " + arquivo.getName());

        System.out.println("Extencao Capturada: " + extencao); // ETAPA - CAPTURANDO EXTENCAO

        // PEGAR APENAS OS NUMEROS QUE ESTAO ANTES DO PONTO
        String parte_0 = arquivo.getName().replaceFirst("[.][^.]+$", "");

        System.out.println("parte_0 " + parte_0);// ETAPA - ARQUIVO SEM EXTENCAO

        StringBuilder sb = new StringBuilder();
        // Digits are collected from anywhere in the base name, so "a1b2" gives "12".
        for (int i = 0; i < parte_0.length(); i++)
        {
          if (Character.isDigit(parte_0.charAt(i)))
          {

            sb.append(parte_0.charAt(i));
            System.out.println("parte_0.charAt(i) " + parte_0.charAt(i));// ETAPA SO NUMEROS  ARQUIVO SEM EXTENCAO

          }
        }

        if (sb.toString().trim() != null)
        {
          // When no digits are found, the number is zero, so every such image aims at "0000.png"
          // and only the first can succeed.
          if (!sb.toString().trim().equalsIgnoreCase(""))
          {
            // converter string em numero
            BigInteger parte_1 = new BigInteger(sb.toString().trim());

            System.out.println("parte_1 " + parte_1); // ETAPA numero encontrado arquivo sem extencao
            capturarTodasImagens(arquivo.getAbsolutePath(), extencao, arquivo, parte_1);

          } else
          {

            capturarTodasImagens(arquivo.getAbsolutePath(), extencao, arquivo, BigInteger.ZERO);

          }
        } else
        {
          capturarTodasImagens(arquivo.getAbsolutePath(), extencao, arquivo, BigInteger.ZERO);
        }

      }
    } catch (Exception e)
    {
      System.out.println("Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
    }
  }

  private static void capturarTodasImagens(String endereco, String extencao, File arquivo, BigInteger parte_nome)
  {
    try
    {
      // renomear apenas arquivos png
      switch (extencao)
      {
        // The match is case-sensitive, so "Png" is skipped.
        case "png":
          System.out.println(endereco);
          renomearArquivo(endereco, extencao, arquivo, parte_nome);
          break;
        case "PNG":
          System.out.println(endereco);
          renomearArquivo(endereco, extencao, arquivo, parte_nome);
          break;
        default:

          break;
      }
    } catch (Exception e)
    {
      System.out.println("Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
    }
  }

  private static void renomearArquivo(String endereco, String extencao, File arquivoRecebido, BigInteger parte_nome)
  {
    try
    {
      contador = contador.add(incremento);
      str_contador = contador.toString();
      //Aplicar filtro 4 numeros mais o .png
      String nome = String.format("%04d", parte_nome); // caso seja zero sempre sera 0000
      // renomear arquivo 
      File novo = new File(pasta_atual + File.separator + nome + "." + extencao); // sempre adicionado o ponto e a extencao por causa de  *.png
      // The rename happens only if the target is free or is the same file; renameTo returns false
      // on failure and never overwrites another image.
      boolean success = (!novo.exists() || novo.equals(arquivoRecebido)) && arquivoRecebido.renameTo(novo); // nao sobrescreve outra imagem
      if (!success)
      {
        System.out.println("Falha no momento de renomear");
      }
    } catch (Exception e)
    {
      System.out.println("Zero - Diretórios - Home - filtrarTipoArquivos( File diretório, File arquivo )");
    }
  }

}
