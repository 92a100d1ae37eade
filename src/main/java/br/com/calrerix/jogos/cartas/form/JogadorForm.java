/*
 * Jogador devolvido pelo servidor na autenticação; o vazio, de id 0, é o de antes do login.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.SexoType;

/**
 * Immutable: every field is final, set once in the constructor, with no setters, so a changed
 * player means a new instance.
 */
public class JogadorForm implements IJogador {

    private final long id;
    private final String apelido;
    private final SexoType sexo;
    private final boolean automatico;

    /**
     * Chains to the full constructor, so even the empty player has a non-null nickname (empty) and
     * sexo (MASCULINO) and is not automatic.
     */
    public JogadorForm() {
        this(0, "", SexoType.MASCULINO, false);
    }

    public JogadorForm(long id, String apelido, SexoType sexo, boolean automatico) {
        this.id = id;
        this.apelido = apelido;
        this.sexo = sexo;
        this.automatico = automatico;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getApelido() {
        return apelido;
    }

    @Override
    public SexoType getSexo() {
        return sexo;
    }

    @Override
    public boolean isAutomatico() {
        return automatico;
    }
}
