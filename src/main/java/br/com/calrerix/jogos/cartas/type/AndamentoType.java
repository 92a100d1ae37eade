/*
 * Estados de uma mesa. O tempo é a pausa do BackGroundThread nesse estado; os estados de vez de
 * uma cadeira são os de jogar.
 */
package br.com.calrerix.jogos.cartas.type;

public enum AndamentoType {

    CARREGAR_DADOS_JOGADORES(1000, false),
    AGUARDAR_JOGADORES(1000, false),
    VEZ_CADEIRA1(500, true),
    VEZ_CADEIRA2(500, true),
    VEZ_CADEIRA3(500, true),
    VEZ_CADEIRA4(500, true),
    RESPONDER_CHAMADA_ACAO(500, false),
    RESPONDER_MAO_ONZE(500, false),
    FINALIZAR_PARTIDA(1000, false),
    JOGADOR_SAIU_MESA(1000, false);

    private final long tempoMiliSegundos;
    private final boolean modoJogar;

    AndamentoType(long tempoMiliSegundos, boolean modoJogar) {
        this.tempoMiliSegundos = tempoMiliSegundos;
        this.modoJogar = modoJogar;
    }

    public long getTempoMiliSegundos() {
        return tempoMiliSegundos;
    }

    public boolean isModoJogar() {
        return modoJogar;
    }
}
