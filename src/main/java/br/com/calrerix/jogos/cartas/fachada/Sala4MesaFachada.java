/*
 * Quem está sentado em cada cadeira de uma mesa de quatro, lido da lista de jogadores da sala.
 */
package br.com.calrerix.jogos.cartas.fachada;

import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;

import java.util.Optional;

/**
 * Looks up the occupants on every call, reading the player list of the current JogoFachada
 * instance, so each answer reflects the latest recarregarJogadores.
 */
public class Sala4MesaFachada {

    /**
     * Only players whose mesaId equals this value are matched.
     */
    private final int mesaId;

    public Sala4MesaFachada(int mesaId) {
        this.mesaId = mesaId;
    }

    public String getNomeJogadorPosicao(CadeiraMesaType cadeira) {
        // A free chair gives "", which isMesaCompleta checks for emptiness to tell that a chair is
        // free.
        return ocupante(cadeira).map(JogadorListaForm::getApelido).orElse("");
    }

    public SexoType getSexoPosicao(CadeiraMesaType cadeira) {
        // A free chair reports MASCULINO.
        return ocupante(cadeira).map(JogadorListaForm::getSexo).orElse(SexoType.MASCULINO);
    }

    public String getNomeJogadorPosicao1() {
        return getNomeJogadorPosicao(CadeiraMesaType.CADEIRA1);
    }

    public String getNomeJogadorPosicao2() {
        return getNomeJogadorPosicao(CadeiraMesaType.CADEIRA2);
    }

    public String getNomeJogadorPosicao3() {
        return getNomeJogadorPosicao(CadeiraMesaType.CADEIRA3);
    }

    public String getNomeJogadorPosicao4() {
        return getNomeJogadorPosicao(CadeiraMesaType.CADEIRA4);
    }

    public SexoType getSexoPosicao1() {
        return getSexoPosicao(CadeiraMesaType.CADEIRA1);
    }

    public SexoType getSexoPosicao2() {
        return getSexoPosicao(CadeiraMesaType.CADEIRA2);
    }

    public SexoType getSexoPosicao3() {
        return getSexoPosicao(CadeiraMesaType.CADEIRA3);
    }

    public SexoType getSexoPosicao4() {
        return getSexoPosicao(CadeiraMesaType.CADEIRA4);
    }

    private Optional<JogadorListaForm> ocupante(CadeiraMesaType cadeira) {
        // Needs an instance set through JogoFachada.setInstancia; if two entries share this mesa
        // and chair, the first one in list order is returned.
        return JogoFachada.getInstancia().getListaJogadores().stream()
                .filter(jogador -> jogador.getMesaId() == mesaId && jogador.getCadeiraMesaType() == cadeira)
                .findFirst();
    }
}
