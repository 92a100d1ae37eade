/*
 * Replaces the whole text with a fixed marker when, in lowercase, it contains a listed entry or
 * equals one after trimming; otherwise returns the text unchanged.
 */
package br.com.calrerix.jogos.cartas.util;

public class Censura {

    private static final String CENSURADO = "# CENSURADO #";

    /**
     * Entries are compared against lowercased text, and leading or trailing spaces make an entry
     * match only at a word edge inside longer text.
     */
    private static final String[] PALAVRAS_CENSURADAS = new String[]{
            " puta", "caralh", "pariu", "corno", "fud", "fod",
            "cusao", "cusão", "cuzao", "cuzão", "cuzinho", " cu ", " ku ", " cu", "c.u", "k.u", "c?u", "c@u", "c!u",
            "bucet", "bocet", " pau", "pau ", "xoxot", "xerec", "c*", "piranha",
            "viad", "f***", "boiol", "boiól", "bich", "putinha", "crioul", "criol",
            "escrot", "gls", " rola ", " rôla ", "boquet", "chup", "pica", "penis", "pênis",
            "vagina", "puto", "babaca", "bunda", "nadega", "gay", "prostituta", "trouxa",
            "troxa", "bosta", "merda", "porra", "otario"
    };

    public static String censurar(String conteudo) {
        String conteudoRetorno = conteudo;
        for (int i=0; i<PALAVRAS_CENSURADAS.length; i++) {
            String palavraoAtual = PALAVRAS_CENSURADAS[i];
            // Catches input that is only the padded word: "Rola" lowercases to "rola", which
            // equals " rola " trimmed, though " rola " is not a substring of it. A null conteudo
            // throws NullPointerException here.
            if (conteudo.toLowerCase().trim().equals(palavraoAtual.trim())) {
                conteudoRetorno = CENSURADO;
                break;
            } else if (conteudo.toLowerCase().indexOf(palavraoAtual) > -1) {
                conteudoRetorno = CENSURADO;
                break;
            }
        }
        return conteudoRetorno;
    }
}
