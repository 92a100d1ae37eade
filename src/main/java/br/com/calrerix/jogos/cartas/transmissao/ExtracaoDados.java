/*
 * Reads fields by position from a pipe-separated payload. Field 0 is the game id or JogoType
 * ordinal, field 1 the TransmissaoDadosType ordinal, field 2 the table id and field 3 the
 * CadeiraMesaType ordinal. Each call splits the string again, and a short string, a non-numeric
 * field or an out-of-range ordinal throws an unchecked exception.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

import java.util.regex.Pattern;

public class ExtracaoDados {

    public static TransmissaoDadosType getEnvioSocketType(String dados) {
        // Pattern.quote is needed because split takes a regex, and a bare "|" would match the
        // empty string between every character. Example: "1|4|7|2" gives game 1, type ordinal 4,
        // table 7 and seat ordinal 2.
        String[] dadosSeparado = dados.split(Pattern.quote("|"));
        return TransmissaoDadosType.values()[Integer.parseInt(dadosSeparado[1])];
    }

    public static int getMesaId(String dados) {
        String[] dadosSeparado = dados.split(Pattern.quote("|"));
        return Integer.parseInt(dadosSeparado[2]);
    }

    public static CadeiraMesaType getCadeiraMesaType(String dados) {
        String[] dadosSeparado = dados.split(Pattern.quote("|"));
        return CadeiraMesaType.values()[Integer.parseInt(dadosSeparado[3])];
    }

    public static int getJogoId(String dados) {
        String[] dadosSeparado = dados.split(Pattern.quote("|"));
        return Integer.parseInt(dadosSeparado[0]);
    }

    public static JogoType getJogoType(String dados) {
        String[] dadosSeparado = dados.split(Pattern.quote("|"));
        return JogoType.values()[Integer.parseInt(dadosSeparado[0])];
    }

}
