/*
 * Jogador presente num jogo, com a mesa e a cadeira onde está (mesa 0 é a sala).
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;

/**
 * Immutable list entry: all five fields are final and set only in the constructor, and there are
 * no setters.
 */
public class JogadorListaForm {

    private final long jogadorId;
    private final String apelido;
    private final SexoType sexo;
    private final int mesaId;
    private final CadeiraMesaType cadeiraMesaType;

    /**
     * Stores the arguments as given with no checks, so a null nickname, sexo or seat type reaches
     * the getters unchanged.
     */
    public JogadorListaForm(long jogadorId, String apelido, SexoType sexo, int mesaId, CadeiraMesaType cadeiraMesaType) {
        this.jogadorId = jogadorId;
        this.apelido = apelido;
        this.sexo = sexo;
        this.mesaId = mesaId;
        this.cadeiraMesaType = cadeiraMesaType;
    }

    public long getJogadorId() {
        return jogadorId;
    }

    public String getApelido() {
        return apelido;
    }

    public SexoType getSexo() {
        return sexo;
    }

    public int getMesaId() {
        return mesaId;
    }

    public CadeiraMesaType getCadeiraMesaType() {
        return cadeiraMesaType;
    }
}
