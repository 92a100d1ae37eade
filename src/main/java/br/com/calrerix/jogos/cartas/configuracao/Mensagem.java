/*
 * Frases do chat que o jogador automático manda ao chamar, correr ou aceitar um truco.
 */
package br.com.calrerix.jogos.cartas.configuracao;

import java.util.List;

public class Mensagem {

    public static final List<String> LISTA_CHAMADA = List.of(
            "Truco!",
            "Vai encarar?",
            "Segura essa!",
            "Agora é a hora, parceiro!");

    public static final List<String> LISTA_CORRIDA = List.of(
            "Essa eu deixo.",
            "Pode levar.",
            "Não deu dessa vez.");

    public static final List<String> LISTA_ACEITAR = List.of(
            "Desce!",
            "Aceito!",
            "Manda que eu tô dentro.");
}
